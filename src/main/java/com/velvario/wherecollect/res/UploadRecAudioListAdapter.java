/*
 * Supplies rows for a list of recorded audio items. getCount and getView read the caller's own
 * list, not a copy, so changes made to it in place show only after the list view is told to
 * refresh; setDatas swaps the list and requests that refresh. getView inflates a row once and
 * keeps its holder in the view's tag. On every call it rewrites the name, size and date and sets a
 * fixed audio icon.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

import java.util.List;

/**
 * 录音列表
 */
public class UploadRecAudioListAdapter extends BaseAdapter{
    private Context context;
    private List<UploadResInfo> items ;
    private boolean canSelect;
    @NonNull
    private AudioSelectedListener selectedListener;

    public void setSelectedListener(AudioSelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }
    public UploadRecAudioListAdapter(Context context,List<UploadResInfo> items,boolean canSelect){
        this.context = context;
        this.items = items;
        this.canSelect = canSelect;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so setDatas(null) empties the display without errors.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView==null){
            // The holder is stored as the tag so a recycled row skips the id lookups on later
            // calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_res_doc_child_list,null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Every field is rewritten here because a recycled row still shows the previous item's
        // values.
        UploadResInfo uploadResDocInfo = items.get(groupPosition);
        childViewHolder.upload_res_doc_child_name_tv.setText(uploadResDocInfo.getFileName());
        childViewHolder.upload_res_doc_child_size_tv.setText(uploadResDocInfo.getFileSize());
        childViewHolder.upload_res_doc_child_time_tv.setText(uploadResDocInfo.getDate());
        childViewHolder.upload_res_doc_child_image.setImageResource(R.drawable.icon_res_type2_mp3);
        return convertView;
    }
    public void setDatas(List<UploadResInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }
   /**
    * Holds one row's views, filled by ButterKnife.bind from the row; if any id is absent from the
    * row layout, the constructor fails.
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

        public ChildViewHolder(View view ){
            ButterKnife.bind(this,view);
        }
    }
    public interface AudioSelectedListener{
        void onClick( int position );
    }
}
