/*
 * Tests the two favourites screens against the LitePal database. CollectVideoActivity lists saves
 * of type "0" and CollectZhiboActivity those of type "1", newest first, with a tap to open, a
 * long-press rename or delete, and a title-bar button that clears the list. Rows are saved before
 * each activity is built. Each step is checked both in the adapter and through SqlUtil, so it is
 * proven on screen and in storage. Tapping, long-pressing and reading titles come from
 * LookRecordActivityTest.
 */
package com.velvario.wherecollect.activity;

import static com.velvario.wherecollect.activity.LookRecordActivityTest.longPressAndChoose;
import static com.velvario.wherecollect.activity.LookRecordActivityTest.tap;
import static com.velvario.wherecollect.activity.LookRecordActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.CollectBean;
import com.velvario.wherecollect.util.CollectBeanUtil;
import com.velvario.wherecollect.util.SqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    static void save(String url, String title, String type) throws InterruptedException {
        CollectBeanUtil.saveCollect(url, title, type);
        Thread.sleep(2); // distinct createTime per save
    }

    static Dialog rename(ListView list, int position, String name) {
        // Rename is the menu choice with id makeTop, and the edit dialog it opens is the latest
        // dialog.
        longPressAndChoose(list, position, R.id.makeTop);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_edit_et)).setText(name);
        return edit;
    }

    static void commit(Dialog edit) {
        edit.findViewById(R.id.commit).performClick();
        // Idling lets work posted after the commit, such as the dismiss and the list refresh, run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videosListOpenRenameDeleteAndClear() throws Exception {
        save("http://127.0.0.1/a", "视频A", "0");
        save("http://127.0.0.1/live", "主播", "1");
        save("http://127.0.0.1/b", "视频B", "0");
        CollectVideoActivity activity = Robolectric.buildActivity(CollectVideoActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals("收藏的视频", activity.titleLayout.titleTv.getText().toString());
        // Three saves, one of them type "1", leave two video rows, with the last save first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("视频B", title(list, 0));
        // Position 1 is the older video, so its tap opens WebActivity with that row's url.
        Intent web = tap(activity, list, 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", web.getStringExtra("url"));

        Dialog edit = rename(list, 0, "");
        // An empty name must disable commit.
        assertFalse(edit.findViewById(R.id.commit).isEnabled());
        ((EditText) edit.findViewById(R.id.dialog_edit_et)).setText("新名字");
        assertTrue(edit.findViewById(R.id.commit).isEnabled());
        commit(edit);
        assertFalse(edit.isShowing());
        assertEquals("新名字", title(list, 0));
        assertEquals("新名字", SqlUtil.find(CollectBean.class, "url = ?", "http://127.0.0.1/b").getTitle());

        // an unchanged name saves nothing: a title changed in the database meanwhile stays
        ContentValues outside = new ContentValues();
        outside.put("title", "别处改的");
        DataSupport.updateAll(CollectBean.class, outside, "url = ?", "http://127.0.0.1/b");
        // Committing the name the row already shows must leave the database untouched, so the
        // title changed elsewhere survives.
        commit(rename(list, 0, "新名字"));
        assertEquals("别处改的", SqlUtil.find(CollectBean.class, "url = ?", "http://127.0.0.1/b").getTitle());

        // Deleting must remove both the row and its database record.
        longPressAndChoose(list, 0, R.id.delete);
        assertEquals(1, list.getAdapter().getCount());
        assertNull(SqlUtil.find(CollectBean.class, "url = ?", "http://127.0.0.1/b"));

        // Clearing empties only this type: the button hides once the list is empty, and the type
        // "1" record remains.
        activity.titleLayout.textBtn.performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.titleLayout.textBtn.getVisibility());
        assertEquals("主播", SqlUtil.find(CollectBean.class, "type = ?", "1").getTitle());
    }

    @Test
    public void zhiboListHoldsTypeOneAndUrlKeepsItsFirstTitle() throws Exception {
        save("http://127.0.0.1/page", "网页", "0");
        save("http://127.0.0.1/live", "主播", "0");
        // Saving a known URL again is expected to leave one type "1" row that still carries the
        // first title.
        save("http://127.0.0.1/live", "另一个名字", "1");
        CollectZhiboActivity activity = Robolectric.buildActivity(CollectZhiboActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals("收藏的主播", activity.titleLayout.titleTv.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("主播", title(list, 0));
        Intent play = tap(activity, list, 0);
        // Live rows open PlayTvActivity instead of WebActivity.
        assertEquals(PlayTvActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/live", play.getStringExtra("url"));

        activity.titleLayout.textBtn.performClick();
        // Clearing here removes the type "1" record and leaves the type "0" one.
        assertNull(SqlUtil.find(CollectBean.class, "type = ?", "1"));
        assertEquals("网页", SqlUtil.find(CollectBean.class, "type = ?", "0").getTitle());
    }
}
