package com.nortefen.kanpianzhushou.control.listener;

import com.nortefen.kanpianzhushou.dlna.entity.Device;

/**
 * Holds the screen's DeviceListener and hands the registry's news on to it.
 */
public class DeviceListenerRegistry {
    private DeviceListener deviceListener;

    public void setDeviceListener(DeviceListener listener) {
        deviceListener = listener;
    }

    public void onDeviceAdded(Device device) {
        if (deviceListener != null) deviceListener.onDeviceAdded(device);
    }

    public void onDeviceRemoved(Device device) {
        if (deviceListener != null) deviceListener.onDeviceRemoved(device);
    }
}
