/*
 * Backs a two-level expandable list of documents. Group headers come from a list of titles, and
 * each group's rows come from the list at the same index in a list of lists. Counts and lookups
 * index both lists by group position, so the outer child list needs at least as many entries as
 * there are titles, and a group whose inner list is empty expands to no rows. Headers show the
 * title and an arrow chosen by expanded state. Child rows show name, size and date, with an icon
 * picked from the file type string, and rows are reused through holders kept in each view's tag.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

import java.util.List;

/**
 * 文档列表
 */
public class UploadRecDocListAdapter extends BaseExpandableListAdapter{
    private List<List<UploadResInfo>> childItems;
    private List<String> groupTitles;
    private Context context;
    private DocSelectedListener selectedListener;
    public UploadRecDocListAdapter(Context context,List<String> groupTitles, List<List<UploadResInfo>> childItems){
        this.childItems = childItems;
        this.context = context;
        this.groupTitles = groupTitles;
    }
    public void setSelectedListener(DocSelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the titles alone, so extra entries in childItems are never
        // shown.
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null inner list here, since its size is read directly.
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        // Since hasStableIds reports false, these ids are not held to an item across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_res_doc_group_list,null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.upload_res_doc_group_tv.setText(groupTitles.get(groupPosition));
        // The arrow is set in both branches because a reused header may still show the other
        // state's image.
        if (isExpanded){
            groupViewHolder.upload_res_doc_group_image.setImageResource(R.drawable.icon_upload_res_doc_down);
        }else {
            groupViewHolder.upload_res_doc_group_image.setImageResource(R.drawable.icon_upload_res_doc_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_res_doc_child_list,null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        UploadResInfo uploadResDocInfo = childItems.get(groupPosition).get(childPosition);
        childViewHolder.upload_res_doc_child_name_tv.setText(uploadResDocInfo.getFileName());
        childViewHolder.upload_res_doc_child_size_tv.setText(uploadResDocInfo.getFileSize());
        childViewHolder.upload_res_doc_child_time_tv.setText(uploadResDocInfo.getDate());
        childViewHolder.upload_res_doc_child_image.setImageResource(getFileIconRes(uploadResDocInfo.getFileType()));
        return convertView;
    }
    /**
     * Maps a type string to an icon, ignoring case. "PDF" and "pdf" both give the pdf icon. A
     * null, an empty string or an unlisted type such as "zip" falls through to the default icon,
     * because equalsIgnoreCase returns false for each of them.
     */
    private int getFileIconRes(String type){
        if ("word".equalsIgnoreCase(type)){
            return R.drawable.icon_res_type2_word;
        }else if ("ppt".equalsIgnoreCase(type)){
            return R.drawable.icon_res_type2_ppt;
        }else if ("excel".equalsIgnoreCase(type)){
            return R.drawable.icon_res_type2_exl;
        }else if ("pdf".equalsIgnoreCase(type)){
            return R.drawable.icon_res_type2_pdf;
        }else if ("txt".equalsIgnoreCase(type)){
            return R.drawable.icon_res_type2_txt;
        }else {
            return R.drawable.icon_res_type2_deafult;
        }
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as enabled, so the list accepts taps on them and passes them to its
        // child-click listener.
        return true;
    }
    /**
     * Holds a group header's arrow image and title; binding fails if either id is absent from the
     * header layout.
     */
    static class GroupViewHolder {
        @Bind(R.id.upload_res_doc_group_image)
        public ImageView upload_res_doc_group_image;
        @Bind(R.id.upload_res_doc_group_tv)
        public TextView upload_res_doc_group_tv;

        public GroupViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holds a child row's views, bound the same way from the child layout.
     */
    static class ChildViewHolder {
        @Bind(R.id.upload_res_doc_child_image)
        public ImageView upload_res_doc_child_image;
        @Bind(R.id.upload_res_doc_child_name_tv)
        public TextView upload_res_doc_child_name_tv;
        @Bind(R.id.upload_res_doc_child_size_tv)
        public TextView upload_res_doc_child_size_tv;
        @Bind(R.id.upload_res_doc_child_time_tv)
        public TextView upload_res_doc_child_time_tv;

        public ChildViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Callback that names a child by its group and child positions.
     */
    public interface DocSelectedListener{
        void onClick(int groupPosition, int childPosition);
    }
}
