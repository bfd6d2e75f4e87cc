// Stand-in for Cling (org.fourthline.cling, not served): the AVTransport action SetAVTransportURI; callers override failure (and success).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service service, String uri) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        actionInvocation.setInput("CurrentURI", uri);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
