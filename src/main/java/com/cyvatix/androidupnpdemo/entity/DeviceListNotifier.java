package com.cyvatix.androidupnpdemo.entity;

/**
 * 设备列表变化时交给监听者的条目
 */
public interface DeviceListNotifier {
}
