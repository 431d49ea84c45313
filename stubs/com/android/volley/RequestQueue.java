// Stand-in for the Volley fork's com.android.volley.RequestQueue (not served): runs each added
// request with HttpURLConnection on a background thread and delivers the outcome to the request's
// listener on the main looper (onSuccess or onError, then onFinish).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.listener.Listener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private static final int NETWORK_THREADS = 4;

    private final ExecutorService network = Executors.newFixedThreadPool(NETWORK_THREADS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "volley-network");
            t.setDaemon(true);
            return t;
        }
    });

    public <T> Request<T> add(final Request<T> request) {
        // Work starts as soon as a request is added; Volley's queue dispatches nothing until
        // start(), and this one has no start, stop or cancel.
        network.execute(new Runnable() {
            @Override
            public void run() {
                deliver(request, perform(request));
            }
        });
        return request;
    }

    private <T> Response<T> perform(Request<T> request) {
        try {
            return request.parseNetworkResponse(fetch(request));
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (RuntimeException e) {
            return Response.error(new VolleyError(e));
        }
    }

    private <T> void deliver(final Request<T> request, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Listener<T> listener = request.getListener();
                if (listener == null) {
                    return;
                }
                if (response.isSuccess()) {
                    listener.onSuccess(response.result);
                } else {
                    listener.onError(response.error);
                }
                listener.onFinish();
            }
        });
    }

    /** Tries the request until it answers 2xx or the retry policy gives up on timeouts. */
    private NetworkResponse fetch(Request<?> request) throws VolleyError {
        while (true) {
            NetworkResponse response;
            try {
                response = execute(request);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError(e));
                continue;
            }
            // Every status outside 2xx becomes ServerError with no retry; Volley gives
            // AuthFailureError for 401 and 403 and retries those under the policy.
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new ServerError(response);
            }
            return response;
        }
    }

    private NetworkResponse execute(Request<?> request) throws SocketTimeoutException, VolleyError {
        int timeout = request.getRetryPolicy().getCurrentTimeout();
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(asciiUrl(request.getUrl())).openConnection();
        } catch (IOException e) {
            throw new VolleyError("Bad URL " + request.getUrl(), e);
        }
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(header.getValue().size() - 1));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(status, readAll(in), headers);
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * The device's HttpURLConnection sends spaces and non-ASCII characters of a URL (such as a
     * Chinese search word) percent-encoded as UTF-8; the JVM's does not, so it is done here.
     */
    private static String asciiUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            // Volley passes the URL unchanged. Here '%' (0x25) is kept, so an already-escaped URL
            // goes through as is, while a space (0x20) becomes %20.
            if (c <= 0x20 || c >= 0x7f) {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
