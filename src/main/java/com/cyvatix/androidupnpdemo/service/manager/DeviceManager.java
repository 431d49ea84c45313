/*
 * Holds the selected device; the field is volatile so a choice made on one thread is seen on the
 * others.
 */
package com.cyvatix.androidupnpdemo.service.manager;

import com.cyvatix.androidupnpdemo.entity.DeviceItem;

/**
 * 选中的投放设备
 */
public class DeviceManager {
    private volatile DeviceItem selectedDevice;

    public DeviceItem getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(DeviceItem selectedDevice) {
        this.selectedDevice = selectedDevice;
    }
}
