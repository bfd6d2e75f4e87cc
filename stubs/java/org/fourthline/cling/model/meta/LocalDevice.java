// Stand-in for Cling (org.fourthline.cling, not served): a device this app itself offers on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.ValidationException;

public class LocalDevice extends Device {
    public LocalDevice(DeviceIdentity identity, DeviceDetails details, Service... services) throws ValidationException {
        super(identity, details, services);
        String name = details.getFriendlyName();
        if (name == null || name.isEmpty()) throw new ValidationException("Device has no friendly name");
    }
}
