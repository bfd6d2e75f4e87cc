// Stand-in for Cling (org.fourthline.cling, not served): the devices a UPnP stack knows; tells its listeners (on the caller's thread) of each
// device added and removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    /** A device already known (same UDN) is not added again. */
    public void addDevice(Device device) {
        for (Device d : devices) {
            if (d.getIdentity().getUdn().equals(device.getIdentity().getUdn())) return;
        }
        devices.add(device);
        for (RegistryListener l : listeners) {
            if (device instanceof LocalDevice) l.localDeviceAdded(this, (LocalDevice) device);
            else l.remoteDeviceAdded(this, (RemoteDevice) device);
        }
    }

    public void removeDevice(Device device) {
        if (!devices.remove(device)) return;
        for (RegistryListener l : listeners) {
            if (device instanceof LocalDevice) l.localDeviceRemoved(this, (LocalDevice) device);
            else l.remoteDeviceRemoved(this, (RemoteDevice) device);
        }
    }
}
