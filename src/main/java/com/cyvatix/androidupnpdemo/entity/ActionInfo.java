package com.cyvatix.androidupnpdemo.entity;

/**
 * 一次投屏动作的结果（回调只看成功或失败）
 */
public class ActionInfo {
}
