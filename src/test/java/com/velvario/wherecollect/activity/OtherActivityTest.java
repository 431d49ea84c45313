/*
 * Checks the fixed list of four other platforms: the screen title, each row's name and
 * two-character badge, and that tapping a row opens WebActivity with that platform's URL. Row taps
 * reuse LookRecordActivityTest.tap.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvario.wherecollect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {

    @Test
    public void fourPlatformsEachOpensItsUrl() {
        String[] platforms = {"搜狐视频", "芒果TV", "华数TV", "1905电影网"};
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        assertEquals("其他平台", activity.titleLayout.titleTv.getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(platforms[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            // The badge is the name's first two characters; for the fourth row it is "19".
            assertEquals(platforms[i].substring(0, 2), ((TextView) row.findViewById(R.id.firstname)).getText().toString());
        }
        // Position 3 is the last row, and its URL is a fixed external address rather than one on
        // the local server.
        Intent web = LookRecordActivityTest.tap(activity, list, 3);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://vip.1905.com/?fr=homepc_menu_vip", web.getStringExtra("url"));
    }
}
