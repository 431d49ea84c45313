/*
 * A process-wide singleton that gives access to casting. It holds the bound ClingUpnpService and a
 * DeviceManager, and both must be set from outside before use. Registry access, the control point
 * and search are passed on to the service, and selection is passed on to the DeviceManager.
 */
package com.cyvatix.androidupnpdemo.service.manager;

import com.cyvatix.androidupnpdemo.entity.DeviceItem;
import com.cyvatix.androidupnpdemo.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;

/**
 * 投屏的入口：绑定到的 UPnP 服务、搜索设备、选中的设备
 */
public class UpnpServiceManager {
    /** 能投放的设备（渲染器）带这个服务 */
    public static final ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");

    private static UpnpServiceManager instance;
    /**
     * Both fields are volatile because they are set by whoever binds the service and read from
     * callback threads.
     */
    private volatile ClingUpnpService upnpService;
    private volatile DeviceManager deviceManager;

    private UpnpServiceManager() {
    }

    public static synchronized UpnpServiceManager getInstance() {
        if (instance == null) {
            instance = new UpnpServiceManager();
        }
        return instance;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public ClingUpnpService getUpnpService() {
        return upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public Registry getRegistry() {
        // This and the other service calls need setUpnpService to have been called first.
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    /** 搜索局域网内的设备，结果经注册表的监听回来 */
    public void searchDevices() {
        upnpService.getControlPoint().search();
    }

    public void setSelectedDevice(DeviceItem deviceItem) {
        // Selection needs setDeviceManager to have been called first.
        deviceManager.setSelectedDevice(deviceItem);
    }

    public DeviceItem getSelectedDevice() {
        return deviceManager.getSelectedDevice();
    }

    public void destroy() {
        // Only the static reference is cleared; the next getInstance returns a new, empty manager
        // that needs its service and device manager set again.
        synchronized (UpnpServiceManager.class) {
            instance = null;
        }
    }
}
