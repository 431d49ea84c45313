/*
 * Binds one result's episodes to item_search_video views, showing each Video's name, and reports a
 * tap as its layout position to the listener set by setOnItemClickListener. The caller maps that
 * position back into the same list to get the episode's url. The list is held by reference, so
 * changes to it must be followed by a notify call; the count comes from StringUtils.getListSize.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.SearchDetialBean;
import com.velvario.wherecollect.util.MyOnItemClickListener;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

/**
 * The episodes of one search result as a row of named buttons.
 */
public class SearchItemRecycleAdapter extends RecyclerView.Adapter<SearchItemRecycleAdapter.CustomViewHolder> {
    private List<SearchDetialBean.Video> videos;
    private Context context;

    /**
     * May stay null; taps are then ignored in CustomViewHolder.onClick.
     */
    public MyOnItemClickListener onItemClickListener;//Recycleview的条目点击接口

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;//绑定监听器
    }

    public SearchItemRecycleAdapter(Context context, List<SearchDetialBean.Video> videos) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params in the item xml are not applied.
        View view = View.inflate(context, R.layout.item_search_video, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holderView, int position) {
        // Only the name is shown; the url stays in the list for the click handler to read.
        holderView.textView.setText(videos.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return StringUtils.getListSize(videos);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition is the position as now laid out, which can differ from the
                // adapter position while changes are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
