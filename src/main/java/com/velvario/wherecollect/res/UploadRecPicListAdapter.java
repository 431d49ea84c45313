/*
 * Supplies image cells for a list of pictures or videos, chosen once by the media type given to
 * the constructor. getView reuses a cell's holder from its tag and sets center-crop scaling. It
 * then asks ImageLoader to load the item's file path for pictures or its thumbnail path for
 * videos. setCanSelected stores a flag and redraws every visible cell.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 图片列表
 */
public class UploadRecPicListAdapter extends BaseAdapter{
    private Context context;
    private List<UploadResInfo> items ;
    private boolean canSelect;
    /**
     * These are this adapter's own type codes, not UploadResInfo's category constants (0x03 and
     * 0x01). A category passed as mediaType matches neither branch in getView, so no image is
     * loaded.
     */
    public static final int PIC_TYPE = 0x21;
    public static final int VEDIO_TYPE = 0x22;
    private int mediaType = PIC_TYPE;
    @NonNull
    private PicSelectedListener selectedListener;

    public void setSelectedListener(PicSelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }
    public UploadRecPicListAdapter(Context context, List<UploadResInfo> items, boolean canSelect, int mediaType){
        this.context = context;
        this.items = items;
        this.canSelect = canSelect;
        this.mediaType = mediaType;
    }
    @Override
    public int getCount() {
        // A null list counts as zero cells.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_res_pic_list,null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        }else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        UploadResInfo uploadResInfo = items.get(position);
        // Set on every bind, so each image is scaled to fill its cell and cropped rather than
        // letterboxed.
        viewHodler.upload_res_pic_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mediaType == PIC_TYPE){
            ImageLoader.loadFromFile(context,new File(uploadResInfo.getFilePath()),viewHodler.upload_res_pic_image, 0.1f);
        }else if (mediaType == VEDIO_TYPE){
            ImageLoader.loadFromFile(context,new File(uploadResInfo.getThumbnails()),viewHodler.upload_res_pic_image, 0.1f);
        }
        return convertView;
    }

    public void setCanSelected(boolean canSelected){
        this.canSelect = canSelected;
        notifyDataSetChanged();
    }

    /**
     * Holds the cell's image view, bound by ButterKnife from the cell layout.
     */
    static class ViewHolder {
        @Bind(R.id.upload_res_pic_image)
        public ImageView upload_res_pic_image;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    public interface PicSelectedListener{
        void onClick(int position);
    }
}
