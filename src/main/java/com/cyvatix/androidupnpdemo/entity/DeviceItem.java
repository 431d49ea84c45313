/*
 * Wraps a discovered device for the list callbacks, and bases both equality and hash on that
 * device.
 */
package com.cyvatix.androidupnpdemo.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * 设备列表中的一项：包着搜索到的设备，设备相同即相等（用于从列表中移除）
 */
public class DeviceItem implements DeviceListNotifier {
    private Device device;

    public DeviceItem(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceItem)) {
            return false;
        }
        Device other = ((DeviceItem) o).device;
        // Comparing by device lets a fresh wrapper, built when a device goes away, match the
        // wrapper already in a list; two null devices count as equal.
        return device == null ? other == null : device.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash follows the device so it agrees with equals, and a null device hashes to 0.
        return device == null ? 0 : device.hashCode();
    }
}
