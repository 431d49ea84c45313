/*
 * Lists MainBean entries as rows. Each row shows the name, the url, a drawable from the bean's
 * resource id, and a short label cut from the start of the name. getView inflates item_other_list
 * only when no recycled view is offered. It keeps the bound HolderView as the view's tag and
 * reuses it on later calls. The bean list is the one handed to the constructor.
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
import com.velvario.wherecollect.entity.MainBean;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

public class OhterListAdapter extends BaseAdapter {
    private Context context;
    private List<MainBean>beans;

    public OhterListAdapter(Context context, List<MainBean>beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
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
            convertView = View.inflate(context, R.layout.item_other_list, null);
            holderView=new HolderView(convertView);
            convertView.setTag(holderView);
        }else {
            holderView= (HolderView) convertView.getTag();
        }

        holderView.title.setText(beans.get(position).getName());
        holderView.url.setText(beans.get(position).getUrl());
        // getResId must be a valid drawable resource id, since setImageResource loads it directly.
        holderView.imageview.setImageResource(beans.get(position).getResId());

        // Takes the first two chars; for example, the name "ABCDE" gives "AB". A name shorter than
        // two chars throws StringIndexOutOfBoundsException, and a null name throws
        // NullPointerException.
        String first = beans.get(position).getName().substring(0, 2);

        holderView.firstname.setText(first);

        return convertView;
    }

    static class HolderView{
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.url)
        TextView url;
        @Bind(R.id.firstname)
        TextView firstname;
        @Bind(R.id.imageview)
        ImageView imageview;

        HolderView(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
