/*
 * Calls ApiClient against StandInServer under Robolectric and waits for the ResponseCallback hooks
 * with AppTestSupport.waitFor, which pumps the main looper until the hook has run. The first test
 * points testUrl at the server, then checks the token handed to onSuccess2 and the path and query
 * the server recorded. The second points url at the server and checks which hook and which toast
 * follow a non-success code, and which follow a body that is not in the API's JSON form.
 * ApiClient's URLs are static and server() resets url, so each test sets them itself before
 * calling.
 */
package android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.entity.ResponseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void getTokenHandsTheServersTokenToOnSuccess2() throws Exception {
        StandInServer server = AppTestSupport.server();
        ApiClient.testUrl = server.baseUrl();
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback hand its result back to the test thread,
        // because a captured local must be effectively final.
        final String[] token = new String[1];
        ApiClient.getToken(new ResponseCallback(app) {
            @Override
            protected void onSuccess2(ResponseResult result) {
                token[0] = result.getResult();
            }
        }, app, Collections.singletonMap("key", "video/a.mp4"));
        AppTestSupport.waitFor(() -> token[0] != null);
        // A well-formed token is exactly 64 lower-case hex digits; the message shows the token
        // actually received.
        assertTrue(token[0], token[0].matches("[0-9a-f]{64}"));
        // The map entry goes out as a query parameter, so the server records key=video/a.mp4 on
        // the token path.
        assertTrue(server.requests().contains("/qiniu-token?key=video/a.mp4"));
    }

    @Test
    public void anotherCodeShowsTheServerMessageAndABodyNotInTheApiFormIsAFailure() throws Exception {
        StandInServer server = AppTestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        final List<String> hooks = new ArrayList<>();
        // One callback serves both requests, and hooks keeps the calls in order, so the second
        // request's hook is always at index 1.
        ResponseCallback callback = new ResponseCallback(app) {
            @Override
            protected void onFailure(ResponseResult result) {
                hooks.add("failure " + result.getCode());
            }

            @Override
            protected void onRequestError() {
                hooks.add("error");
            }
        };
        ApiClient.url = server.baseUrl();
        // An empty feedback value makes the server answer code 3001 with a message. The callback
        // shows that message in a toast and calls onFailure, not onRequestError.
        ApiClient.getData(app, Collections.singletonMap("feedback", ""), callback);
        AppTestSupport.waitFor(() -> hooks.size() == 1);
        assertEquals("failure 3001", hooks.get(0));
        assertEquals("反馈内容不能为空", AppTestSupport.toastText());

        ApiClient.url = server.baseUrl() + "media/"; // a 200 answer that is plain text
        ApiClient.getData(app, Collections.singletonMap("feedback", "好"), callback);
        AppTestSupport.waitFor(() -> hooks.size() == 2);
        // A body that cannot be read as an API result goes to onRequestError with the generic
        // toast, not to onFailure.
        assertEquals("error", hooks.get(1));
        assertEquals("请求失败，请稍后重试", AppTestSupport.toastText());
    }
}
