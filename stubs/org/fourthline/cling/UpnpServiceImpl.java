// Stand-in for Cling's org.fourthline.cling.UpnpServiceImpl: the UPnP stack running on the
// stand-in network (org.fourthline.cling.standin.StandInNetwork) instead of UDP/HTTP sockets.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.standin.StandInNetwork;

public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public UpnpServiceImpl() {
        // Joining the network: renderers announcing themselves from now on reach this registry.
        StandInNetwork.attach(registry);
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public void shutdown() {
        StandInNetwork.detach(registry);
        registry.shutdown();
    }
}
