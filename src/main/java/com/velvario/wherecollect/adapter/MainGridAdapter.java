/*
 * Shows MyObject.Data entries as grid cells, each with a name and an icon. getView reuses a
 * HolderView stored as the cell's tag. It then asks getIconResource for a bundled drawable that
 * matches the entry's name. When no name matches, it loads the entry's image URL through
 * ImageLoader instead. The list given to the constructor is held, and both the count and the
 * lookups read it directly.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.ImageLoader;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

public class MainGridAdapter extends BaseAdapter {
    private Context context;
    private List<MyObject.Data> data;

    public MainGridAdapter(Context context, List<MyObject.Data> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return StringUtils.getListSize(data);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.item_main_gridview, null);
            holderView=new HolderView(convertView);
            convertView.setTag(holderView);
        }else {
            holderView= (HolderView) convertView.getTag();
        }

        MyObject.Data data1 = data.get(position);
        // Zero is the no-match signal; Android resource ids are never 0, so it cannot clash with a
        // real drawable.
        int iconResource = getIconResource(data1.getName());
        if (iconResource==0) {
            // Fallback for names outside the switch: the picture comes from the entry's image URL
            // via ImageLoader.
            ImageLoader.load(context, holderView.imageview,data1.getImageUrl());
        }else {
            holderView.imageview.setImageResource(iconResource);
        }
        // The name is set on every bind, so a recycled cell's old text is always overwritten.
        holderView.textView.setText(data1.getName());


        return convertView;
    }

    // Bundled icon for a known platform name, 0 if none
    private int getIconResource(String name){
        // Stays 0 unless one of the ten cases below matches.
        int resId=0;
        // A String switch hashes name and then compares it with equals, so a null name throws
        // NullPointerException. Matching is exact and case-sensitive, with no trimming.
        switch (name){
            case "优酷":
                resId=R.drawable.icon_yk;
                break;
            case "腾讯视频":
                resId=R.drawable.icon_tx;
                break;
            case "乐视":
                resId=R.drawable.icon_ls;
                break;
            case "爱奇艺":
                resId=R.drawable.icon_iqiyi;
                break;

            case "聚合直播":
                resId=R.drawable.icon_tv_douyu;
                break;
            case "龙珠直播":
                resId=R.drawable.icon_tv_longzhu;
                break;
            case "虎牙直播":
                resId=R.drawable.icon_tv_huya;
                break;
            case "熊猫TV":
                resId=R.drawable.icon_tv_panda;
                break;
            case "全民直播":
                resId=R.drawable.icon_tv_quanmin;
                break;
            case "哔哩哔哩":
                resId=R.drawable.icon_tv_bilibili;
                break;

        }
        return resId;
    }

    static class HolderView{
        @Bind(R.id.textView)
        TextView textView;
        @Bind(R.id.imageview)
        ImageView imageview;

        HolderView(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
