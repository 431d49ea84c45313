// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.SetAVTransportURI:
// the AVTransport action that hands a media URI to a renderer (the renderer reads no metadata).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {

    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        // Cling also sets InstanceID and CurrentURIMetaData; this stub ignores metadata.
        getActionInvocation().setInput("CurrentURI", uri);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
