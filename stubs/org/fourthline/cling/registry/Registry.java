// Stand-in for Cling's org.fourthline.cling.registry.Registry: the devices a control point knows
// of, and the listeners told when one is added or removed (on the thread that brings the news,
// a background thread of the stand-in network).
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<Device> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    /** A device answered a search or announced itself; known devices are not announced twice. */
    public void addDevice(Device device) {
        synchronized (this) {
            if (devices.contains(device)) {
                return;
            }
            devices.add(device);
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    /** A device said goodbye. */
    public void removeDevice(Device device) {
        synchronized (this) {
            if (!devices.remove(device)) {
                return;
            }
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceRemoved(this, device);
        }
    }

    public void shutdown() {
        listeners.clear();
        synchronized (this) {
            devices.clear();
        }
    }
}
