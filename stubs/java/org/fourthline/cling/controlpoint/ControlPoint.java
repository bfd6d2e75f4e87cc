// Stand-in for Cling (org.fourthline.cling, not served): searches the stand-in network and sends actions and subscriptions to its TVs, on the
// caller's thread.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.mock.MockNetwork;
import org.fourthline.cling.mock.MockTv;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Every TV on the network answers the search and joins the registry. */
    public void search() {
        for (MockTv tv : MockNetwork.getDevices()) registry.addDevice(tv);
    }

    public void execute(ActionCallback callback) {
        ActionInvocation invocation = callback.getActionInvocation();
        MockTv tv = reachable(invocation.getService().getDevice());
        String error = tv == null ? "Device not reachable" : tv.invoke(invocation);
        if (error == null) callback.success(invocation);
        else callback.failure(invocation, null, error);
    }

    public void execute(SubscriptionCallback callback) {
        MockTv tv = reachable(callback.getService().getDevice());
        if (tv != null) tv.subscribe(callback);
    }

    private static MockTv reachable(Device device) {
        return MockNetwork.getDevices().contains(device) ? (MockTv) device : null;
    }
}
