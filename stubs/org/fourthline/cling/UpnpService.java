// Stand-in for Cling's org.fourthline.cling.UpnpService (the UPnP stack: a registry of known
// devices and a control point), reduced to the members the casting code calls.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();

    void shutdown();
}
