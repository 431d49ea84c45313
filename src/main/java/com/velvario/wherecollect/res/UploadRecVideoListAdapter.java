/*
 * Supplies rows for a list of recorded videos, each showing a thumbnail and the item's name, size
 * and date. Rows are inflated once and reused through a holder kept in the view's tag. getView
 * rewrites every field on each call, so a reused row never keeps the previous item's values. The
 * adapter keeps the caller's own list reference and has no setter, so changes to that list appear
 * only after the list view is told to refresh.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 视频列表
 */
public class UploadRecVideoListAdapter extends BaseAdapter{
    private Context context;
    private List<UploadResInfo> items;

    public UploadRecVideoListAdapter(Context context, List<UploadResInfo> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_res_video_list,null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        }else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        UploadResInfo uploadResInfo = items.get(position);
        // The thumbnail path is handed to ImageLoader, not the video file path. A null thumbnail
        // makes the File constructor throw.
        ImageLoader.loadFromFile(context,new File(uploadResInfo.getThumbnails()),viewHodler.upload_res_video_image, 0.1f);
        viewHodler.upload_res_video_name_tv.setText(uploadResInfo.getFileName());
        viewHodler.upload_res_video_size_tv.setText(uploadResInfo.getFileSize());
        viewHodler.upload_res_video_date_tv.setText(uploadResInfo.getDate());
        return convertView;
    }


    /**
     * Holds the row's image and three text views, bound by ButterKnife from the row layout.
     */
    static class ViewHolder {
        @Bind(R.id.upload_res_video_image)
        public ImageView upload_res_video_image;
        @Bind(R.id.upload_res_video_size_tv)
        public TextView upload_res_video_size_tv;
        @Bind(R.id.upload_res_video_date_tv)
        public TextView upload_res_video_date_tv;
        @Bind(R.id.upload_res_video_name_tv)
        public TextView upload_res_video_name_tv;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
