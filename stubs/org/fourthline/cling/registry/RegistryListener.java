// Stand-in for Cling's org.fourthline.cling.registry.RegistryListener: told when a device on the
// network appears in or leaves a registry. Called on a background thread, as Cling does.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/**
 * Cling's listener also has discovery, update, local-device and shutdown callbacks.
 */
public interface RegistryListener {

    void remoteDeviceAdded(Registry registry, Device device);

    void remoteDeviceRemoved(Registry registry, Device device);
}
