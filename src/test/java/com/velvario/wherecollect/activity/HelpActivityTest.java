/*
 * Checks three static help screens in one loop. Each screen is built through its full Robolectric
 * lifecycle. The test then checks the title-bar text and a keyword in the body text, and checks
 * that the title bar's back button finishes the activity.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpPagesShowTitleAndPageAndBackCloses() {
        // Each row holds the activity class, the expected title and a substring that the body text
        // must contain; a new help screen needs only a new row here.
        Object[][] pages = {{HelpActivity.class, "免责声明", "版权"}, {Help2Activity.class, "如何免费观看VIP视频", "解析"},
                {HelpToupingActivity.class, "关于投屏", "DLNA"}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            BaseViewActivity activity = Robolectric.buildActivity((Class<BaseViewActivity>) page[0]).setup().get();
            assertEquals(page[1], activity.titleLayout.titleTv.getText().toString());
            ViewGroup root = (ViewGroup) activity.titleLayout.getParent();
            // Depends on the layout's shape: the title bar's parent holds the body container at
            // index 1, and its first child is the text view, so reordering either layout breaks
            // these casts.
            TextView text = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
            assertTrue(text.getText().toString().contains((String) page[2]));
            assertFalse(activity.isFinishing());
            activity.titleLayout.backBtn.performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
