/*
 * Drives the search-to-playback path under Robolectric: a search screen opened through
 * SearchListActivityTest starts SearchPlayerActivity, which hands off to GiraffePlayerActivity and
 * finishes itself. The shared play helper checks each hop of that chain and the video and titles
 * the player ends up with, so both tapping tests reuse it. Every test needs setUp to store the
 * served config in SearchListActivityTest.server first, because the search helpers and the
 * expected media urls read its base url.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.SearchDetialBean;
import com.velvario.wherecollect.util.XMLutil;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        // Shares the loaded config's server with SearchListActivityTest, whose open, list and item
        // helpers this class calls.
        SearchListActivityTest.server = AppTestSupport.loadConfig();
    }

    /** Runs the search player from the intent the search screen started, checks the player screen and leaves it. */
    static void play(Intent fromSearch, String url, String name) throws Exception {
        assertEquals(SearchPlayerActivity.class.getName(), fromSearch.getComponent().getClassName());
        // setup() runs create, start and resume, during which the activity is expected to start
        // the player and finish; nextStarted then reads the intent it started.
        SearchPlayerActivity sp = Robolectric.buildActivity(SearchPlayerActivity.class, fromSearch).setup().get();
        Intent next = AppTestSupport.nextStarted(sp);
        assertTrue(sp.isFinishing());
        assertEquals(GiraffePlayerActivity.class.getName(), next.getComponent().getClassName());
        GiraffePlayerActivity p = Robolectric.buildActivity(GiraffePlayerActivity.class, next).setup().get();
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) p.findViewById(R.id.videoplayer);
        assertEquals(url, player.getCurrentUrl());
        assertEquals(name, player.titleTextView.getText().toString());
        assertEquals(name, p.titleLayout.titleTv.getText().toString());
        // Back on the player has to finish it, so playback leaves no screen behind.
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void resultTapPlaysFirstEpisodeEpisodeTapPlaysThatOne() throws Exception {
        String host = SearchListActivityTest.server.baseUrl();
        SearchListActivity a = SearchListActivityTest.open("星辰之下");
        // Tapping the result at list position 1 plays that title's first episode, so the url ends
        // in 2-1.mp4.
        SearchListActivityTest.list(a).performItemClick(null, 1, 0);
        play(AppTestSupport.nextStarted(a), host + "media/2-1.mp4", "星辰之下 正片");

        a = SearchListActivityTest.open("少年游");
        // Runs pending main-thread work so the result rows and their nested episode lists are laid
        // out before child views are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = (RecyclerView) SearchListActivityTest.list(a).getChildAt(1).findViewById(R.id.recyclerView);
        // Episode index 2 is the third entry, hence 13-3.mp4 and the title suffix 第3集.
        SearchListActivityTest.item(episodes, 2).performClick();
        play(AppTestSupport.nextStarted(a), host + "media/13-3.mp4", "少年游 第3集");
    }

    @Test
    public void itemWithoutEpisodesSaysSoAndLeaves() throws Exception {
        SearchDetialBean.Item item = XMLutil.objectFromXml(
                "<rss><list><video><name>无片</name></video></list></rss>", SearchDetialBean.class).getList().get(0);
        // The item has a name but no dl block, so initVideos leaves it with no episodes to hand
        // over.
        item.initVideos();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchPlayerActivity.class).putExtra("bean", item);
        SearchPlayerActivity sp = Robolectric.buildActivity(SearchPlayerActivity.class, i).setup().get();
        assertEquals("该资源暂无可播放的剧集", AppTestSupport.toastText());
        assertTrue(sp.isFinishing());
        // No player is started when there is nothing to play.
        assertNull(shadowOf(sp).getNextStartedActivity());
    }
}
