// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.Play: the AVTransport
// action that starts playing the renderer's current URI.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {

    public Play(Service service) {
        // Unlike Cling's Play, this sets no InstanceID or Speed input.
        super(new ActionInvocation(service, "Play"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
