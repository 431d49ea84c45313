/*
 * Exercises the watch-history screen against records written through LookRecordUtil and stored
 * with LitePal. The static helpers are reused by other screens' tests. save writes one record,
 * title renders a row through the adapter, tap clicks a row and returns the intent it started, and
 * longPressAndChoose drives the row's context dialog. One test covers newest-first order,
 * type-based routing, deleting one record and clearing all. The other covers re-saving an existing
 * title and the cap of twenty records.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.RecordBean;
import com.velvario.wherecollect.util.LookRecordUtil;
import com.velvario.wherecollect.util.SqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LookRecordActivityTest {

    static void save(String url, String title, String type) throws InterruptedException {
        LookRecordUtil.saveRecord(url, title, type);
        // The newest-first assertions depend on this pause, because two saves in the same
        // millisecond could tie.
        Thread.sleep(2); // distinct createTime per save
    }

    static String title(ListView list, int position) {
        // Renders a fresh row straight from the adapter rather than reading list children, so it
        // does not depend on the list having been laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    static Intent tap(BaseViewActivity activity, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void longPressAndChoose(ListView list, int position, int menuItem) {
        // Calls the long-click listener directly, passing the position as both the position and
        // the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle(); // the menu is drawn before it is tapped
        ShadowDialog.getLatestDialog().findViewById(menuItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsNewestFirstOpenByTypeDeleteAndClear() throws Exception {
        // Type "0" records open in WebActivity and type "1" records open in PlayTvActivity, as the
        // taps below assert.
        save("http://127.0.0.1/page", "网页", "0");
        save("http://127.0.0.1/live.m3u8", "直播", "1");
        LookRecordActivity activity = Robolectric.buildActivity(LookRecordActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals("观看记录", activity.titleLayout.titleTv.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // The live record, saved second, sits at position 0 because the list is ordered newest
        // first.
        assertEquals("直播", title(list, 0));

        Intent play = tap(activity, list, 0);
        assertEquals(PlayTvActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/live.m3u8", play.getStringExtra("url"));
        Intent web = tap(activity, list, 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"));

        // Deleting position 0 removes the live record from both the adapter and the database,
        // leaving the web record alone at the top.
        longPressAndChoose(list, 0, R.id.delete);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("网页", title(list, 0));
        assertNull(SqlUtil.find(RecordBean.class, "title = ?", "直播"));

        // The title bar's text button is the clear-all control: it shows while records exist, and
        // once they are gone it hides and the empty view appears.
        assertEquals(View.VISIBLE, activity.titleLayout.textBtn.getVisibility());
        activity.titleLayout.textBtn.performClick();
        assertEquals(0, DataSupport.where().find(RecordBean.class).size());
        assertEquals(View.GONE, activity.titleLayout.textBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void sameTitleMovesToTopAndOnlyNewestTwentyAreKept() throws Exception {
        // Twenty-two saves, t0 to t21, exceed the cap of twenty, so the two oldest, t0 and t1, are
        // dropped.
        for (int i = 0; i < 22; i++) {
            save("http://127.0.0.1/" + i, "t" + i, "0");
        }
        // Saving under an existing title replaces that row instead of adding one. t5 moves to the
        // top with the new URL and type, and the count stays at twenty.
        save("http://127.0.0.1/again", "t5", "1");
        assertNull(SqlUtil.find(RecordBean.class, "title = ?", "t0"));
        assertNull(SqlUtil.find(RecordBean.class, "title = ?", "t1"));

        LookRecordActivity activity = Robolectric.buildActivity(LookRecordActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("t5", title(list, 0));
        assertEquals("t21", title(list, 1));
        assertEquals(1, DataSupport.where("title = ?", "t5").find(RecordBean.class).size());
        assertEquals("http://127.0.0.1/again", SqlUtil.find(RecordBean.class, "title = ?", "t5").getUrl());
    }
}
