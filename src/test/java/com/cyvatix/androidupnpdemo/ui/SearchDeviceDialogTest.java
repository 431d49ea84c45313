/*
 * Drives casting from the play screen's more popup to a renderer from StandInRenderer. The touping
 * button opens SearchDeviceDialog, which searches through ClingUpnpService and lists the renderers
 * it finds. setUp stops renderers from earlier tests and destroys the UpnpServiceManager
 * singleton, so each test discovers from scratch. One test casts and plays, then checks that
 * destroying the activity releases the service and ignores later playback broadcasts; the other
 * checks that a failing renderer gives the failure toast.
 */
package com.cyvatix.androidupnpdemo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatix.androidupnpdemo.control.PlaybackController;
import com.cyvatix.androidupnpdemo.service.ClingUpnpService;
import com.cyvatix.androidupnpdemo.service.manager.UpnpServiceManager;
import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.PlayActivity;
import com.velvario.wherecollect.activity.PlayActivityTest;

import org.fourthline.cling.standin.StandInNetwork;
import org.fourthline.cling.standin.StandInRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDeviceDialogTest {
    private String host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = AppTestSupport.loadConfig().baseUrl();
        StandInNetwork.stopAll();
        UpnpServiceManager.getInstance().destroy();
        app = RuntimeEnvironment.getApplication();
    }

    /** The popup's cast control; returns the device list once it shows one renderer. */
    private ListView cast(PlayActivity a) throws Exception {
        // The host's part: binding creates the service and hands over its real binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.buildService(ClingUpnpService.class).create().get().onBind(null));
        PlayActivityTest.more(a).getContentView().findViewById(R.id.touping).performClick();
        SearchDeviceDialog dialog = (SearchDeviceDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.lv_devices);
        // Discovery runs asynchronously. The wait ends once exactly one row is listed, and by then
        // the searching indicator must be hidden.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, dialog.findViewById(R.id.searching).getVisibility());
        return list;
    }

    private static void tap(ListView list) {
        // A freshly built row view at position 0 triggers the list's OnItemClickListener the way a
        // user tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void listsRendererCastsAndPlaysThenReleases() throws Exception {
        StandInRenderer tv = StandInRenderer.start("客厅电视");
        ActivityController<PlayActivity> c = PlayActivityTest.started(host + "site/video1.html");
        ListView list = cast(c.get());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("客厅电视", ((TextView) row.findViewById(R.id.listview_item_line_one)).getText().toString());
        tap(list);
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("正在投放"));
        assertEquals(StandInRenderer.PLAYING, tv.getTransportState());
        // The renderer must be sent a media file served by the host under media/, not the page
        // URL.
        assertTrue(tv.getCurrentUri(), tv.getCurrentUri().matches(host + "media/line0-[0-9a-f]+\\.mp4"));

        c.pause().stop().destroy();
        // Destroying the activity must unbind exactly one connection and clear the manager's
        // service.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(UpnpServiceManager.getInstance().getUpnpService());
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(PlaybackController.ACTION_PLAYING));
        // Idling lets any receiver still registered run before the toasts are counted, so an
        // unchanged count proves none reacted.
        shadowOf(app.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void failingRendererSaysCastFailed() throws Exception {
        StandInRenderer tv = StandInRenderer.startFailing("坏电视");
        ListView list = cast(PlayActivityTest.play(host + "site/video1.html"));
        tap(list);
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("投放失败"));
        // The failure toast must come without the playing toast, and the renderer must be left
        // with no media.
        assertFalse(ShadowToast.showedToast("正在投放"));
        assertEquals(StandInRenderer.NO_MEDIA_PRESENT, tv.getTransportState());
    }
}
