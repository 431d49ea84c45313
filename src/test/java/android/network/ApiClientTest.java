package android.network;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.entity.ResponseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void getTokenHandsTheServersTokenToOnSuccess2() throws Exception {
        StandInServer server = AppTestSupport.server();
        ApiClient.testUrl = server.baseUrl();
        Context app = RuntimeEnvironment.getApplication();
        final String[] token = new String[1];
        ApiClient.getToken(new ResponseCallback(app) {
            @Override
            protected void onSuccess2(ResponseResult result) {
                token[0] = result.getResult();
            }
        }, app, Collections.singletonMap("key", "video/a.mp4"));
        AppTestSupport.waitFor(() -> token[0] != null);
        assertTrue(token[0], token[0].matches("[0-9a-f]{64}"));
        assertTrue(server.requests().contains("/qiniu-token?key=video/a.mp4"));
    }
}
