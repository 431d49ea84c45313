/*
 * Drives every entry of MainActivity's left drawer and checks what each one starts, or that it
 * starts nothing. The main helper applies configuration changes before building the activity, so
 * each test can switch features such as the red-packet link and the share key. The base URL kept
 * in setUp is the prefix expected in links taken from configuration. The settle helper from
 * MainActivityTest makes the drawer actually open and close under Robolectric.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.SaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuLayoutTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        // Starts or reuses the local HTTP server; every configured link checked below is expected
        // to begin with this base URL.
        base = AppTestSupport.server().baseUrl();
    }

    private static MainActivity main(Object... changes) throws Exception {
        // Changes are applied before the activity is built, so setup already sees them; arguments
        // are key then value pairs, as in main("zhifubao", "").
        AppTestSupport.config(changes);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the drawer, taps the entry, checks the drawer closed, returns what was started. */
    private static Intent tap(final MainActivity main, int id) throws Exception {
        main.drawerLayout.openDrawer(Gravity.LEFT);
        // settle advances the drawer animation until the drawer is fully open, so the entry is
        // clicked on an open drawer; the second settle proves the click closed it.
        MainActivityTest.settle(main, true);
        AppTestSupport.click(main.findViewById(id));
        MainActivityTest.settle(main, false);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void everyEntryOpensItsScreenOrOnlyClosesTheDrawer() throws Exception {
        MainActivity main = main();
        // ids and screens are parallel arrays: entry i must start the activity screens[i].
        int[] ids = {R.id.look_record, R.id.collect_video, R.id.collect_anchor, R.id.othor, R.id.fadeback,
                R.id.statement, R.id.help_tv, R.id.help_touping};
        Class<?>[] screens = {LookRecordActivity.class, CollectVideoActivity.class, CollectZhiboActivity.class,
                OtherActivity.class, FeedBackActivity.class, HelpActivity.class, Help2Activity.class,
                HelpToupingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(main, ids[i]).getComponent().getClassName());
        }
        // The group entry starts a view intent whose data is a custom-scheme URI, not an activity
        // component.
        assertTrue(tap(main, R.id.joinGroup).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // These three entries start nothing, yet the drawer still closes, and none of them leaves
        // a dialog behind, as the last assertion checks.
        for (int id : new int[]{R.id.version_layout, R.id.shareToPc, R.id.dashang}) {
            assertNull(tap(main, id));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void redPacketHiddenWithoutLinkElseItsDialogOpensTheLinkAndKeepsTheTime() throws Exception {
        // An empty zhifubao value hides the red-packet entry, while the default configuration
        // shows it.
        assertEquals(View.GONE, main("zhifubao", "").findViewById(R.id.hongbao).getVisibility());

        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.hongbao).getVisibility());
        assertNull(tap(main, R.id.hongbao));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taken before the click so the stored hongbao time can be shown to be no earlier than the
        // click.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.hongbao_tv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(base + "site/hongbao.html", open.getDataString());
        assertTrue(SaveDate.getInstence(main).getHongbaoTime() >= before);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareUsesSystemChooserWithoutWxkeyElseTheSharePanel() throws Exception {
        // Without wxkey, share opens a chooser with one title, and its text ends with the download
        // address. With wxkey set, the chooser title differs and the text is built from
        // MyApplication's base URL.
        Intent chooser = tap(main(), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享给亲友", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载地址" + base + "/download"));

        chooser = tap(main("wxkey", "wx-test"), R.id.share);
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("腾讯爱奇艺vip视频解析" + MyApplication.object.getBaseUrl(), text.getStringExtra(Intent.EXTRA_TEXT));
    }
}
