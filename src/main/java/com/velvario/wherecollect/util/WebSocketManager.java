/*
 * Keeps one shared WebSocket connection and shows each incoming text message as a floating label
 * that slides across the screen. getInsetence creates the single instance and stores its Context
 * in a static field. init opens the connection, send writes to it and desdroy closes it. onMessage
 * wraps each text in a Message for the static handler, whose handleMessage calls showText with the
 * stored Context. The static counter count caps labels in flight at five; extra messages wait in
 * queue, and one is released each time a label's animation ends.
 */
package com.velvario.wherecollect.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;

import java.net.URI;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket 连接管理，收到的消息以横向滚动的浮动文字显示
 */

public class WebSocketManager {
    public static String url = "ws://203.0.113.10:8080/mywebsocket/echo";
    private static WebSocketClient client;
    static Context context;

    private WebSocketManager(Context mcontext) {
        context = mcontext;
    }

    private static WebSocketManager manager;

    /**
     * Creates the instance on the first call only. The Context passed then is the one the handler
     * later uses, and contexts passed on later calls are ignored.
     */
    public static WebSocketManager getInsetence(Context mContext) {
        if (manager == null) {
            manager = new WebSocketManager(mContext);
        }
        return manager;
    }

    /**
     * Holds messages that arrived while five labels were already in flight; onAnimationEnd takes
     * them out one at a time with poll.
     */
    private static LinkedBlockingQueue<Message> queue = new LinkedBlockingQueue<>();
    /**
     * Number of labels handed to the handler and not yet finished. onMessage and onAnimationEnd
     * raise it, onAnimationEnd lowers it, and it is reset to 0 when an animation is stopped
     * because MyApplication.mFinalCount is 0.
     */
    private static int count = 0;

    /**
     * Adds a TextView as a window through WindowManager, then moves it with a ValueAnimator by
     * rewriting params.x and calling updateViewLayout on every frame. The listeners remove the
     * view when the animation ends or is cancelled. On a normal end they also pass one queued
     * message to the handler.
     */
    public static void showText(final Context context, String msg) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        params.x = displayMetrics.widthPixels / 2;
        params.alpha = 80;
        // The vertical position is random within a band around the middle. With a screen 2000
        // pixels tall, space is 500, nextInt(1000) gives 0 to 999, and y ends up between -500 and
        // 499.
        int space = displayMetrics.heightPixels / 4;
        params.y = new Random().nextInt(space * 2) - space;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setMaxWidth(700);
        textView.setPadding(30, 0, 30, 0);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setBackgroundColor(context.getResources().getColor(R.color.black_54));
        final WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(textView, params);

        // Linear slide over 5000 ms from half the screen width to its negative. On a
        // 1080-pixel-wide screen x goes from 540 to -540, about 216 pixels per second.
        ValueAnimator animator = ValueAnimator.ofInt(displayMetrics.widthPixels / 2, - displayMetrics.widthPixels / 2);
        animator.setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stops the label as soon as MyApplication.mFinalCount is 0 and sets count back to
                // 0, so the limit of five starts from zero again; onAnimationCancel removes the
                // view.
                if (MyApplication.mFinalCount == 0){
                    animation.cancel();
                    count = 0;
                    return;
                }
                params.x = (Integer) animation.getAnimatedValue();
                windowManager.updateViewLayout(textView, params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Frees this label's slot. While fewer than five labels are in flight and
                // MyApplication.mFinalCount is 1, it forwards the oldest queued message. poll
                // returns null on an empty queue, and then count is not raised again.
                windowManager.removeView(textView);
                count--;
                if (count < 5 && MyApplication.mFinalCount == 1){
                    Message msg = queue.poll();
                    if (msg != null){
                        handler.sendMessage(msg);
                        count++;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                windowManager.removeView(textView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * Runs showText for each Message. sendMessage from the WebSocket callback moves the view work
     * onto this handler's thread and off the socket's thread. It uses the static context set when
     * getInsetence first created the instance.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showText(context, msg.obj.toString());
        }
    };

    public void init() {
        try {
            // Builds the client with the RFC 6455 draft, no extra headers and a 10000 ms connect
            // timeout, then starts connecting. Errors while building or connecting are printed and
            // not rethrown.
            client = new WebSocketClient(new URI(url), new Draft_6455(), null, 10000) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {

                }

                @Override
                public void onMessage(String msg) {
                    // Text is dropped, not queued, unless MyApplication.mFinalCount is 1. With
                    // five labels in flight the message waits in queue; otherwise it goes straight
                    // to the handler and takes a slot.
                    if (MyApplication.mFinalCount == 1) {
                        Message message = new Message();
                        message.obj = msg;
                        if (count >= 5) {
                            try {
                                queue.put(message);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            handler.sendMessage(message);
                            count++;
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {

                }

                @Override
                public void onError(Exception ex) {
                    ex.printStackTrace();
                }
            };
            client.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until init has created a client. Any exception from the send is printed and
     * swallowed.
     */
    public void send(String msg) {
        try {
            if (client != null) {
                client.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the connection if init has run; exceptions are printed and not rethrown.
     */
    public void desdroy() {
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
