package com.nortefen.kanpianzhushou.dlna.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices found so far, one per UDN. The device adapters show this very list.
 */
public class DeviceManager {
    private static DeviceManager instance;
    private final List<DlnaDevice> devices = new CopyOnWriteArrayList<>();

    public static synchronized DeviceManager getInstance() {
        if (instance == null) instance = new DeviceManager();
        return instance;
    }

    public List<DlnaDevice> getDevices() {
        return devices;
    }

    public void clear() {
        devices.clear();
    }

    /** The entry for this device, added when it is new. */
    public DlnaDevice add(Device device) {
        DlnaDevice known = find(device);
        if (known != null) return known;
        DlnaDevice added = new DlnaDevice(device);
        devices.add(added);
        return added;
    }

    /** Removes the device's entry and marks it not connected; null when it was not listed. */
    public DlnaDevice remove(Device device) {
        DlnaDevice known = find(device);
        if (known != null) {
            devices.remove(known);
            known.setConnected(false);
        }
        return known;
    }

    private DlnaDevice find(Device device) {
        for (DlnaDevice d : devices) {
            if (d.getDevice().getIdentity().getUdn().equals(device.getIdentity().getUdn())) return d;
        }
        return null;
    }
}
