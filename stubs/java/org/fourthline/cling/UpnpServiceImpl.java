// Stand-in for Cling (org.fourthline.cling, not served): a running UPnP stack, joined to the stand-in network (mock.MockNetwork) until shutdown.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.mock.MockNetwork;
import org.fourthline.cling.registry.Registry;

public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public UpnpServiceImpl() {
        MockNetwork.join(this);
    }

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void shutdown() {
        MockNetwork.quit(this);
    }
}
