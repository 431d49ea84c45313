/*
 * Feeds a RecyclerView with ReyingBean items, each showing an image loaded from the bean and its
 * name. onCreateViewHolder inflates item_reying and wraps it in a CustomViewHolder, which binds
 * its views and registers itself as the item's click handler. onBindViewHolder then fills those
 * views for a position. Clicks are forwarded, with the item's layout position, to the listener set
 * through setOnItemClickListener.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.ReyingBean;
import com.velvario.wherecollect.util.ImageLoader;
import com.velvario.wherecollect.util.MyOnItemClickListener;

import java.util.List;

public class ReyingAdapter extends RecyclerView.Adapter<ReyingAdapter.CustomViewHolder>{
    private List<ReyingBean> beans;
    private Context context;

    public MyOnItemClickListener onItemClickListener;//Recycleview的条目点击接口

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;//绑定监听器
    }

    public ReyingAdapter(Context context, List<ReyingBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_reying, null);
        CustomViewHolder holder = new CustomViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holderView, int position) {
        // Uses the four-argument ImageLoader.load, which adds R.drawable.icon_error to the call.
        ImageLoader.load(context, holderView.imageview,beans.get(position).getImg(),R.drawable.icon_error);
        holderView.textView.setText(beans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // beans.size() is called directly, so the list given to the constructor must be non-null.
        return beans.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.textView)
        TextView textView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored. The inner class reads the adapter's
            // current field at click time, so a listener set later also covers holders that
            // already exist.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getLayoutPosition(), v);

            }
        }
    }
}
