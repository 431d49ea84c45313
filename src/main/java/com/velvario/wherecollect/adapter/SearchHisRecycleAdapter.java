/*
 * Feeds a RecyclerView with SearchHisBean entries, each shown as its title in the
 * item_search_recycle_hot layout. Each CustomViewHolder binds its TextView and registers itself as
 * its item view's click handler. On a click it passes the layout position and the view to whatever
 * listener setOnItemClickListener last stored.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.SearchHisBean;
import com.velvario.wherecollect.util.MyOnItemClickListener;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

public class SearchHisRecycleAdapter extends RecyclerView.Adapter<SearchHisRecycleAdapter.CustomViewHolder>{
    private List<SearchHisBean> beans;
    private Context context;

    public MyOnItemClickListener onItemClickListener;//Recycleview的条目点击接口

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;//绑定监听器
    }

    public SearchHisRecycleAdapter(Context context, List<SearchHisBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_recycle_hot, null);
        CustomViewHolder holder = new CustomViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holderView, int position) {

        holderView.textView.setText(beans.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // The count comes from StringUtils.getListSize rather than from beans.size().
        return StringUtils.getListSize(beans) ;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.textView)
        TextView textView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The field is read at click time through the outer adapter, so a listener set after
            // holders exist still takes effect; with none set, clicks do nothing.
            if (onItemClickListener != null) {
                // getLayoutPosition gives the position in the latest layout pass, which can differ
                // from the adapter position while updates are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), v);

            }
        }
    }
}
