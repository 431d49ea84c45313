/*
 * The home screen. The title bar's back button opens the left drawer, and its text button opens
 * search. The grid lists MyApplication.object's platforms and opens either a web page or a live
 * page. The horizontal hot list opens search with the tapped name as the query. The web socket
 * starts in onCreate and stops in onDestroy. Everything here reads the config that StartActivity
 * must already have loaded.
 */
package com.velvario.wherecollect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToScrollView;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.MainGridAdapter;
import com.velvario.wherecollect.adapter.ReyingAdapter;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.LookRecordUtil;
import com.velvario.wherecollect.util.MyOnItemClickListener;
import com.velvario.wherecollect.util.ScrollSpeedLinearLayoutManger;
import com.velvario.wherecollect.util.WebSocketManager;
import com.velvario.wherecollect.view.EbagGridView;

/**
 * Home: the platforms of the config in a grid, the hot list below, the menu as a left drawer.
 */
public class MainActivity extends BaseViewActivity {
    /**
     * MainActivityMenuLayout closes it on every menu tap.
     */
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The drawer can only be found after setContentView has put the layout under the title.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        titleLayout.setTitle(getString(R.string.app_name));
        // The back button here opens the drawer instead of closing the screen.
        titleLayout.setBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        titleLayout.textBtn.setText("搜索");
        titleLayout.textBtn.setVisibility(View.VISIBLE);
        titleLayout.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchListActivity.class));
            }
        });

        PullToScrollView scrollView = (PullToScrollView) findViewById(R.id.pull_scroll);
        // The main content is inflated into the pull-to-refresh scroll view's inner view and not
        // into the layout itself.
        scrollView.getRefreshableView().addView(View.inflate(this, R.layout.layout_main_content, null));

        EbagGridView gridView = (EbagGridView) findViewById(R.id.main_grid);
        // The adapter and the click handler read the same list, so position n in the grid is item
        // n of getData().
        gridView.setAdapter(new MainGridAdapter(this, MyApplication.object.getData()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyObject.Data data = MyApplication.object.getData().get(position);
                // Type "0" is a site browsed in the web view; any other is a live page.
                if ("0".equals(data.getType())) {
                    WebActivity.start(MainActivity.this, data.getUrl(), data.getName());
                } else {
                    // Only live pages are saved to the viewing record before opening; web sites
                    // are not.
                    LookRecordUtil.saveRecord(data.getUrl(), data.getName(), "1");
                    PlayTvActivity.start(MainActivity.this, data.getUrl(), "");
                }
            }
        });

        RecyclerView hotList = (RecyclerView) findViewById(R.id.reying_recycleview);
        // The hot list scrolls sideways through its own layout manager.
        hotList.setLayoutManager(new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false));
        ReyingAdapter reyingAdapter = new ReyingAdapter(this, MyApplication.object.getReying());
        reyingAdapter.setOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(MainActivity.this, SearchListActivity.class);
                // The tapped name becomes the "word" extra, which SearchListActivity gets as its
                // query.
                intent.putExtra("word", MyApplication.object.getReying().get(position).getName());
                startActivity(intent);
            }
        });
        hotList.setAdapter(reyingAdapter);

        // The socket starts with the screen and is shut down in onDestroy through the same
        // getInsetence call.
        WebSocketManager.getInsetence(this).init();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press reaches the normal back handling.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebSocketManager.getInsetence(this).desdroy();
    }
}
