// Stand-in for Cling (org.fourthline.cling, not served): a UPnP device (not generic here): its identity, details and services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;

/**
 * Unlike Cling, this stub has no embedded devices, so findService looks only at this device's own
 * services.
 */
public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceIdentity identity, DeviceDetails details, Service... services) {
        this.identity = identity;
        this.details = details;
        this.services = services;
        for (Service s : services) s.device = this;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service findService(UDAServiceType type) {
        for (Service s : services) {
            if (s.getServiceType().equals(type)) return s;
        }
        return null;
    }
}
