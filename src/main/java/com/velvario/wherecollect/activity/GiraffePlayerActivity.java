/*
 * Plays one video in a JZVideoPlayerStandard, taking the stream address from the "url" intent
 * extra and the title for both the title bar and the player from "name".
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.velvario.wherecollect.R;

public class GiraffePlayerActivity extends BaseViewActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giraffe_player);
        titleLayout.setBack(true, null);
        titleLayout.setTitle(getIntent().getStringExtra("name"));
        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        jzVideoPlayerStandard.setUp(getIntent().getStringExtra("url")
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, getIntent().getStringExtra("name"));
    }

    @Override
    public void onBackPressed()
    {
        // backPress returns true when the player has used the press itself, such as leaving
        // fullscreen, and then the activity stays open.
        if (JZVideoPlayer.backPress())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops and releases all players whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
