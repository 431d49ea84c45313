/*
 * Sits on the Cling registry and passes on only devices that offer the AVTransport service. Each
 * device that is added or removed is wrapped in a new DeviceItem and handed to the single
 * DeviceListChangedListener. That listener is called on whatever thread the registry uses.
 */
package com.cyvatix.androidupnpdemo.listener;

import com.cyvatix.androidupnpdemo.entity.DeviceItem;
import com.cyvatix.androidupnpdemo.service.manager.UpnpServiceManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * 监听注册表中设备的增减，只把能投放的设备（带 AVTransport 服务的渲染器）交给列表
 */
public class DeviceRegistryListener extends DefaultRegistryListener {
    private DeviceListChangedListener onDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.onDeviceListChangedListener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (isRenderer(device)) {
            // The listener must be set before the registry reports devices; a new wrapper is
            // enough for removal too, because DeviceItem compares by device.
            onDeviceListChangedListener.onDeviceAdded(new DeviceItem(device));
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (isRenderer(device)) {
            onDeviceListChangedListener.onDeviceRemoved(new DeviceItem(device));
        }
    }

    private boolean isRenderer(Device device) {
        // The same test filters additions and removals, so only devices that were passed on as
        // added are ever passed on as removed.
        return device.findService(UpnpServiceManager.AV_TRANSPORT_SERVICE) != null;
    }
}
