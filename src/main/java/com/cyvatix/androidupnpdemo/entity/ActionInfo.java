package com.cyvatix.androidupnpdemo.entity;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * 一次投屏动作的结果：动作本身，失败时带上失败信息
 */
public class ActionInfo {
    private ActionInvocation invocation;
    private String message;

    public ActionInfo(ActionInvocation invocation, String message) {
        this.invocation = invocation;
        this.message = message;
    }

    public ActionInvocation getInvocation() {
        return invocation;
    }

    public String getMessage() {
        return message;
    }
}
