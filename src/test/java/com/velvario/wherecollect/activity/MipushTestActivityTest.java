/*
 * Launches MipushTestActivity before any configuration is loaded and checks that it fetches the
 * configuration from the local server, fills MyApplication and ApiClient from it, and forwards to
 * StartActivity. A second launch, with the configuration already present, goes straight to
 * MainActivity. Both launches finish the activity.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.network.ApiClient;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MipushTestActivityTest {

    @Test
    public void withoutConfigLoadsItAndOpensStartWithItMain() throws Exception {
        StandInServer server = AppTestSupport.server();
        MipushTestActivity push = Robolectric.buildActivity(MipushTestActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), AppTestSupport.nextStarted(push).getComponent().getClassName());
        assertTrue(push.isFinishing());
        assertEquals("直播一台", MyApplication.object.getData().get(2).getName());
        assertEquals(3, MyApplication.jiliDay);
        // The line and ad URL tables are built by putting the server base URL in front of the
        // configured paths.
        assertEquals(server.baseUrl() + "line0/?url=", ApiClient.urls[0]);
        assertEquals(server.baseUrl() + "ad/2.js", ApiClient.adUrls[1]);

        // The configuration from the first launch is still held, so this launch opens MainActivity
        // instead.
        push = Robolectric.buildActivity(MipushTestActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
    }
}
