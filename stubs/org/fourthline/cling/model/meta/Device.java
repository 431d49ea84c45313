// Stand-in for Cling's org.fourthline.cling.model.meta.Device: a UPnP device on the network,
// its details (friendly name) and its services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Device {
    private final String udn;
    private final DeviceDetails details;
    private final Service[] services;

    public Device(String udn, DeviceDetails details, Service... services) {
        this.udn = udn;
        this.details = details;
        this.services = services;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The first service of the given type, or null when the device has none. */
    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && udn.equals(((Device) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }
}
