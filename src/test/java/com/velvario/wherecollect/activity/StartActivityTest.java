/*
 * Runs the launch screen against a local config server: StartActivity fetches the config, keeps a
 * copy and moves on to MainActivity, whose grid shows the config's platforms. The network-error
 * test depends on the order of its three launches, since the first stores the config that the
 * second falls back on and the third clears it. The update test raises the served versionCode so a
 * prompt appears, then follows cancel to MainActivity and update through a real download to an
 * install intent. MyApplication.CONFIG_URL and MyApplication.object are static, so each launch
 * sees what earlier steps set.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.SaveDate;
import com.velvario.wherecollect.view.DialogDownloadAPP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the local server the launches read from.
        AppTestSupport.server();
    }

    @Test
    public void configFromServerEndsInMainScreenWithItsPlatforms() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = AppTestSupport.nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen hands over once and leaves the back stack.
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.main_grid);
        // The served config lists four platforms, and the first is shown by name in the grid's
        // first cell.
        assertEquals(4, grid.getAdapter().getCount());
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView);
        assertEquals("视频一站", first.getText().toString());
    }

    @Test
    public void networkErrorUsesKeptConfigElseSaysSoAndFinishes() throws Exception {
        // A successful launch first, so a copy of the config is kept for the offline launch below.
        AppTestSupport.nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so the config request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MyApplication.CONFIG_URL = "http://127.0.0.1:" + closedPort + "/json/data.json";
        // Cleared so the activity cannot reuse the config already in memory and must fall back to
        // the kept copy.
        MyApplication.object = null;
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(offline).getComponent().getClassName());
        assertEquals("视频一站", MyApplication.object.getData().get(0).getName());

        MyApplication.object = null;
        // With the kept copy emptied as well, no config is left at all.
        SaveDate.getInstence(offline).setObjectString("");
        StartActivity none = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The failed request reports back asynchronously, so the finish is polled for rather than
        // read at once.
        AppTestSupport.waitFor(none::isFinishing);
        assertNull(shadowOf(none).getNextStartedActivity());
        assertNull(MyApplication.object);
        assertEquals("网络连接失败，请检查网络设置", AppTestSupport.toastText());
    }

    @Test
    public void newerVersionAsksThenCancelGoesOnAndUpdateDownloadsAndInstalls() throws Exception {
        // A served versionCode of 99 is treated as newer than the installed app, which makes
        // StartActivity ask before going on.
        AppTestSupport.config("versionCode", 99);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(start).getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Registers the downloader's service binder so the download library's bindService call is
        // answered in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        File apk = new File(MyApplication.CACHEPATH, "wherecollect.apk");
        // Removed first so the length compared below can only come from this download.
        apk.delete();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download dialog showing is the sign that the update path was taken; the install
        // intent follows once the file is written.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogDownloadAPP);
        Intent install = AppTestSupport.nextStarted(start);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The size the server reports for the apk must match the file written to the cache, so the
        // whole file arrived.
        long served = new URL(MyApplication.object.getApkUrl()).openConnection().getContentLengthLong();
        assertTrue(served > 0);
        assertEquals(served, apk.length());
        assertTrue(start.isFinishing());
    }
}
