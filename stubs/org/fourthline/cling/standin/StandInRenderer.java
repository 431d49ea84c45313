// Stand-in for a TV on the network: a UPnP MediaRenderer with an AVTransport service, running on
// the stand-in network (StandInNetwork). SetAVTransportURI stores the URI, Play starts playing it.
// One started as failing answers every action with a UPnP error.
package org.fourthline.cling.standin;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionExecutor;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

import java.util.UUID;

public class StandInRenderer implements ActionExecutor {
    public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";

    private final Device device;
    private final boolean failing;
    private volatile String currentUri;
    private volatile String transportState = NO_MEDIA_PRESENT;

    private StandInRenderer(String friendlyName, boolean failing) {
        this.failing = failing;
        this.device = new Device("uuid:" + UUID.randomUUID(), new DeviceDetails(friendlyName),
                new Service(new UDAServiceType("AVTransport"), this));
    }

    /** Starts a working renderer on the stand-in network. */
    public static StandInRenderer start(String friendlyName) {
        StandInRenderer renderer = new StandInRenderer(friendlyName, false);
        StandInNetwork.join(renderer);
        return renderer;
    }

    /** Starts a renderer that is found but fails every action. */
    public static StandInRenderer startFailing(String friendlyName) {
        StandInRenderer renderer = new StandInRenderer(friendlyName, true);
        StandInNetwork.join(renderer);
        return renderer;
    }

    public void stop() {
        StandInNetwork.leave(this);
    }

    public Device getDevice() {
        return device;
    }

    public String getCurrentUri() {
        return currentUri;
    }

    public String getTransportState() {
        return transportState;
    }

    @Override
    public synchronized void execute(ActionInvocation invocation) throws ActionException {
        if (failing) {
            throw new ActionException(501, "Action Failed");
        }
        if ("SetAVTransportURI".equals(invocation.getActionName())) {
            currentUri = (String) invocation.getInput("CurrentURI");
            transportState = STOPPED;
        } else { // Play, the only other action sent
            if (currentUri == null) {
                throw new ActionException(701, "Transition not available");
            }
            transportState = PLAYING;
        }
    }
}
