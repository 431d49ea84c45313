/*
 * Callback pair for devices that appear or disappear, each passed as a DeviceListNotifier item.
 */
package com.cyvatix.androidupnpdemo.listener;

import com.cyvatix.androidupnpdemo.entity.DeviceListNotifier;

/**
 * 可投放设备的增减，在后台线程回调
 */
public interface DeviceListChangedListener {

    void onDeviceAdded(DeviceListNotifier notifier);

    void onDeviceRemoved(DeviceListNotifier notifier);
}
