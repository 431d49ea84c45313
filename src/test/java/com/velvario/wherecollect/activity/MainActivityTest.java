/*
 * Walks MainActivity's main paths in one test. Grid items open either a web page or a live player,
 * and the live one is also written to watch history, which is read back through
 * LookRecordActivity. A hot-list item and the title search button open SearchListActivity, and the
 * title back button and a back press open and close the drawer. settle is shared with the
 * drawer-menu tests.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Plays the renderer's part: each draw pass calls computeScroll, which moves the drawer on. */
    static void settle(final MainActivity main, final boolean open) throws Exception {
        // Closing is checked with isDrawerVisible rather than isDrawerOpen, because a drawer
        // mid-slide is already not open yet still visible; waiting until it is not visible means
        // it is fully closed.
        AppTestSupport.waitFor(() -> {
            main.drawerLayout.computeScroll();
            return open ? main.drawerLayout.isDrawerOpen(Gravity.LEFT) : !main.drawerLayout.isDrawerVisible(Gravity.LEFT);
        });
    }

    @Test
    public void gridHotListSearchAndDrawer() throws Exception {
        StandInServer server = AppTestSupport.server();
        // Loads the default configuration, whose grid entries point at pages on the local server.
        AppTestSupport.config();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        GridView grid = (GridView) main.findViewById(R.id.main_grid);
        // Position 1 is a video site, which opens WebActivity with its URL and title; position 2
        // is a live platform, which opens PlayTvActivity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "site/video2.html", web.getStringExtra("url"));
        assertEquals("视频二站", web.getStringExtra("title"));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayTvActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(server.baseUrl() + "site/live1.html", live.getStringExtra("url"));
        // The live platform went into the watch history, and opens from there as a live page.
        LookRecordActivity records = Robolectric.buildActivity(LookRecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.mListView);
        // A count of one shows that opening the video site added no history record; only the live
        // platform did.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("直播一台", LookRecordActivityTest.title(list, 0));
        Intent again = LookRecordActivityTest.tap(records, list, 0);
        assertEquals(PlayTvActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(server.baseUrl() + "site/live1.html", again.getStringExtra("url"));

        RecyclerView hot = (RecyclerView) main.findViewById(R.id.reying_recycleview);
        // The hot-list item at adapter position 1 carries the word that is passed on as the "word"
        // extra.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星辰之下", search.getStringExtra("word"));

        main.titleLayout.textBtn.performClick();
        search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        // The title-bar search button opens the search screen with no "word" extra, so the search
        // starts without a keyword.
        assertNull(search.getStringExtra("word"));

        // The title-bar back button opens the drawer instead of leaving, and a back press closes
        // it again; settle waits for each state in turn.
        main.titleLayout.backBtn.performClick();
        settle(main, true);
        main.onBackPressed();
        settle(main, false);
    }
}
