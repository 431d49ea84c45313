/*
 * Shows a list of CollectBean entries as rows of title and url text, through BaseAdapter. getView
 * inflates the item_record_list layout when no recycled view is offered. It binds that row's
 * TextViews into a HolderView and keeps the holder as the view's tag. On later calls with a
 * recycled view it reads the tag back instead of inflating again. The list passed to the
 * constructor is held by reference, so later changes to it show up on the next redraw.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.CollectBean;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

/**
 * 收藏夹
 */
public class CollectListAdapter extends BaseAdapter {
    private Context context;
    private List<CollectBean>beans;

    public CollectListAdapter(Context context, List<CollectBean>beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Row count comes from StringUtils.getListSize over beans, not from beans.size().
        return StringUtils.getListSize(beans);
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.item_record_list, null);
            holderView=new HolderView(convertView);
            convertView.setTag(holderView);
        }else {
            // A recycled view here was made in the branch above, which set its tag right after
            // inflating, so the cast finds a HolderView.
            holderView= (HolderView) convertView.getTag();
        }

        holderView.title.setText(beans.get(position).getTitle());
        holderView.url.setText(beans.get(position).getUrl());

        return convertView;
    }

    static class HolderView{
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.url)
        TextView url;

        HolderView(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
