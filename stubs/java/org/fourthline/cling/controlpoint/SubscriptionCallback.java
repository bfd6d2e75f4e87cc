// Stand-in for Cling (org.fourthline.cling, not served): a GENA subscription to a service's events, sent through ControlPoint.execute; each
// event arrives in eventReceived until end().
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.mock.MockTv;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallback {
    protected final Service service;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public abstract void eventReceived(GENASubscription subscription);

    public void end() {
        if (service.getDevice() instanceof MockTv) ((MockTv) service.getDevice()).unsubscribe(this);
    }
}
