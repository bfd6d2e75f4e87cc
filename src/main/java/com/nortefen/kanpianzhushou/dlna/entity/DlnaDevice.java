package com.nortefen.kanpianzhushou.dlna.entity;

import org.fourthline.cling.model.meta.LocalDevice;

/**
 * A UPnP device in the device list: a TV, or this phone (the local device).
 */
public class DlnaDevice implements Device {
    private final org.fourthline.cling.model.meta.Device device;
    private boolean selected;
    private boolean connected = true; // false once the device has left the network

    public DlnaDevice(org.fourthline.cling.model.meta.Device device) {
        this.device = device;
    }

    public org.fourthline.cling.model.meta.Device getDevice() {
        return device;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isLocalDevice() {
        return device instanceof LocalDevice;
    }
}
