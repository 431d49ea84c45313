/*
 * Lists search results. Each row shows a SearchDetialBean.Item's name, upload time, poster image,
 * year and type, and actors, plus a horizontal strip of its videos. getView creates or reuses a
 * ViewHolder, whose constructor stores itself as the row's tag, then fills the text and image.
 * bindVideoList then gives the row's nested RecyclerView a fresh adapter over the item's videos.
 * Tapping a video starts SearchPlayerActivity with the whole item and the tapped position as
 * extras.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.SearchPlayerActivity;
import com.velvario.wherecollect.entity.SearchDetialBean;
import com.velvario.wherecollect.util.ImageLoader;
import com.velvario.wherecollect.util.MyOnItemClickListener;
import com.velvario.wherecollect.util.StringUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private List<SearchDetialBean.Item>items;
    Context context;

    public SearchAdapter(Context context,List<SearchDetialBean.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return StringUtils.getListSize(items);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search, null);
            // There is no setTag here: the ViewHolder constructor tags the view itself, and the
            // else branch relies on that.
            holderView = new ViewHolder(convertView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }

        SearchDetialBean.Item item = items.get(position);

        holderView.title.setText(item.getName());
        // Fixed labels are put before the upload time and the actors.
        holderView.time.setText("上传时间: "+item.getLast());
        ImageLoader.load(context, holderView.imageview, item.getPic());
        holderView.zhuyan.setText("主演: "+item.getActor());
        // Year and type are joined by two spaces and followed by two more; for example, 2015 and
        // "drama" give "2015  drama  ".
        holderView.year.setText(item.getYear()+"  "+item.getType()+"  ");

        // This runs on every getView, recycled rows included, so the nested list is rebuilt for
        // this row's item.
        bindVideoList(holderView.recyclerView,item);
        return convertView;
    }

    private void bindVideoList(RecyclerView recyclerView,final SearchDetialBean.Item item) {
        // A new horizontal, non-reversed LinearLayoutManager and a new SearchItemRecycleAdapter
        // are created on each call.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SearchItemRecycleAdapter adapter = new SearchItemRecycleAdapter(context, item.getVideos());
        adapter.setOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(context, SearchPlayerActivity.class);
                // item is final and captured, so a click opens the item this row was bound to.
                // putExtra needs the item to be Serializable or Parcelable. position is whatever
                // the nested adapter passes to onItemClick.
                intent.putExtra("bean", item);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.year)
        TextView year;
        @Bind(R.id.zhuyan)
        TextView zhuyan;
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
