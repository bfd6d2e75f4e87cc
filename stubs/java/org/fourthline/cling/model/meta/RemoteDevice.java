// Stand-in for Cling (org.fourthline.cling, not served): a device found on the network.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {
    public RemoteDevice(DeviceIdentity identity, DeviceDetails details, Service... services) {
        super(identity, details, services);
    }
}
