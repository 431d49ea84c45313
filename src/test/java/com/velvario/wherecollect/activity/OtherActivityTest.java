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
        String[][] platforms = {{"搜狐视频", "https://m.tv.sohu.com/movie/"}, {"芒果TV", "https://m.mgtv.com/"},
                {"华数TV", "https://www.wasu.cn/wap/"}, {"1905电影网", "http://vip.1905.com/?fr=homepc_menu_vip"}};
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        assertEquals("其他平台", activity.titleLayout.titleTv.getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(platforms[i][0], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(platforms[i][0].substring(0, 2), ((TextView) row.findViewById(R.id.firstname)).getText().toString());
            Intent web = LookRecordActivityTest.tap(activity, list, i);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(platforms[i][1], web.getStringExtra("url"));
        }
    }
}
