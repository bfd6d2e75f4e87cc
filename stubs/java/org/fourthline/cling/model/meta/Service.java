// Stand-in for Cling (org.fourthline.cling, not served): a service of a device (not generic here).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;

public class Service {
    private final UDAServiceType serviceType;
    Device device;

    public Service(UDAServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public UDAServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }
}
