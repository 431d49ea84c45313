/*
 * Lists four fixed video sites and opens the tapped one in WebActivity. onCreate sets the layout,
 * binds mListView, sets the title and back button, fills items, and then attaches the adapter.
 * That order matters: binding must come before bindAdapter uses mListView. onItemClick reads items
 * by row position and passes an empty string as WebActivity's third argument.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.OhterListAdapter;
import com.velvario.wherecollect.entity.MainBean;

import java.util.ArrayList;
import java.util.List;

public class OtherActivity extends BaseViewActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.mListView)
    ListView mListView;

    /**
     * This list is filled once in onCreate. Its indexes line up with the list rows, because the
     * adapter is built from this same list.
     */
    List<MainBean> items=new ArrayList<>();
    OhterListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        titleLayout.setTitle("其他平台");
        titleLayout.setBack(true,null);
        populateItems();
        bindAdapter();
    }

    /**
     * Runs after populateItems, so the adapter is created with all four entries already present.
     */
    private void bindAdapter(){
        adapter=new OhterListAdapter(this,items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void populateItems(){
        items.add(new MainBean("搜狐视频","https://m.tv.sohu.com/movie/",R.drawable.shape_head_0));
        items.add(new MainBean("芒果TV","https://m.mgtv.com/",R.drawable.shape_head_1));
        items.add(new MainBean("华数TV","https://www.wasu.cn/wap/",R.drawable.shape_head_2));
        items.add(new MainBean("1905电影网","http://vip.1905.com/?fr=homepc_menu_vip",R.drawable.shape_head_3));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the first entry added in populateItems, the Sohu video URL.
        WebActivity.start(this,items.get(position).getUrl(),"");
    }
}
