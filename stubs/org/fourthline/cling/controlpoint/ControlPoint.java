// Stand-in for Cling's org.fourthline.cling.controlpoint.ControlPoint: searches the stand-in
// network for devices (answers land in the registry) and runs actions against them, both
// asynchronously on the network's background threads.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.standin.StandInNetwork;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Like an M-SEARCH for all devices: every running device answers into the registry. */
    public void search() {
        StandInNetwork.execute(new Runnable() {
            @Override
            public void run() {
                StandInNetwork.search(registry);
            }
        });
    }

    public void execute(ActionCallback callback) {
        StandInNetwork.execute(callback);
    }
}
