/*
 * Receives the outcome of a cast action, success or failure, each with an ActionInfo.
 */
package com.cyvatix.androidupnpdemo.control.callback;

import com.cyvatix.androidupnpdemo.entity.ActionInfo;

/**
 * 投屏动作的结果，在后台线程回调
 */
public interface PlayCallback {

    void success(ActionInfo actionInfo);

    void fail(ActionInfo actionInfo);
}
