/*
 * A pass-through screen. It reads the search item and episode index from its intent, then starts
 * GiraffePlayerActivity with that episode's url and a display name, and closes itself. Without a
 * playable item it shows a toast and closes instead.
 */
package com.velvario.wherecollect.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velvario.wherecollect.entity.SearchDetialBean;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;

/**
 * Plays the episode at "position" of the "bean" search item in GiraffePlayerActivity.
 */
public class SearchPlayerActivity extends BaseViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchDetialBean.Item item = (SearchDetialBean.Item) getIntent().getSerializableExtra("bean");
        int position = getIntent().getIntExtra("position", 0);
        // A missing item or an empty video list ends here, so the get below always has a list to
        // read.
        if (item == null || StringUtils.isEmpty(item.getVideos())) {
            ToastUtil.showCenter(this, "该资源暂无可播放的剧集");
            finish();
            return;
        }
        SearchDetialBean.Video video = item.getVideos().get(position);
        Intent intent = new Intent(this, GiraffePlayerActivity.class);
        intent.putExtra("url", video.getUrl());
        // The title joins the show and episode names with a space, for example "Show" and "Ep 3"
        // give "Show Ep 3".
        intent.putExtra("name", item.getName() + " " + video.getName());
        startActivity(intent);
        // Finishing right away keeps this screen out of the back stack behind the player.
        finish();
    }
}
