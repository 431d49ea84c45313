/*
 * Starts playback on the selected renderer by running Cling actions on its AVTransport service
 * through the shared control point. Each action runs asynchronously. playNew chains
 * SetAVTransportURI and then Play, and sends a transitioning broadcast between the two. Play sends
 * a playing broadcast after it reports success to the caller. Every outcome reaches the
 * PlayCallback with an empty ActionInfo. The state field is only stored and read here, never
 * changed by these calls.
 */
package com.cyvatix.androidupnpdemo.control;

import android.content.Context;
import android.content.Intent;

import com.cyvatix.androidupnpdemo.control.callback.PlayCallback;
import com.cyvatix.androidupnpdemo.entity.ActionInfo;
import com.cyvatix.androidupnpdemo.service.manager.UpnpServiceManager;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;

/**
 * 控制选中设备的播放。状态：1 播放中，2 暂停，3 停止（初始）。
 * 回调在后台线程；播放状态以广播发出。
 */
public class PlaybackController {
    public static final String ACTION_PLAYING = "com.cyvatix.androidupnpdemo.action.playing";
    public static final String ACTION_TRANSITIONING = "com.cyvatix.androidupnpdemo.action.transitioning";

    public static final int STOPPED = 3;

    /**
     * The field is volatile because action callbacks run off the caller's thread and may read or
     * write the state.
     */
    private volatile int currentState = STOPPED;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /** 把新地址交给选中的设备（SetAVTransportURI），成功后播放 */
    public void playNew(final String url, final PlayCallback callback) {
        UpnpServiceManager manager = UpnpServiceManager.getInstance();
        // The bound ClingUpnpService is an Android Service, so it also serves as the Context for
        // the broadcasts.
        final Context context = manager.getUpnpService();
        final ControlPoint controlPoint = manager.getControlPoint();
        // The service is looked up once, so the URI and the Play that follows go to the same
        // device even if the selection changes in between.
        final Service service = avTransport(manager);

        controlPoint.execute(new SetAVTransportURI(service, url, "") {
            @Override
            public void success(ActionInvocation invocation) {
                // The transitioning broadcast goes out before Play is issued, so receivers see it
                // before any playing broadcast.
                context.sendBroadcast(new Intent(ACTION_TRANSITIONING));
                play(context, controlPoint, service, callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // When setting the URI fails, Play is never sent and only the failure callback
                // runs.
                callback.fail(new ActionInfo());
            }
        });
    }

    /** 播放选中设备上当前的内容 */
    public void play(PlayCallback callback) {
        UpnpServiceManager manager = UpnpServiceManager.getInstance();
        play(manager.getUpnpService(), manager.getControlPoint(), avTransport(manager), callback);
    }

    private void play(final Context context, ControlPoint controlPoint, Service service,
                      final PlayCallback callback) {
        controlPoint.execute(new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                // The caller hears of success before the playing broadcast is sent.
                callback.success(new ActionInfo());
                context.sendBroadcast(new Intent(ACTION_PLAYING));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.fail(new ActionInfo());
            }
        });
    }

    private Service avTransport(UpnpServiceManager manager) {
        // A device must already be selected; this returns the AVTransport service of that device.
        return manager.getSelectedDevice().getDevice().findService(UpnpServiceManager.AV_TRANSPORT_SERVICE);
    }
}
