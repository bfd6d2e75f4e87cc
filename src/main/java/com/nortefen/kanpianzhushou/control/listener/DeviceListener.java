package com.nortefen.kanpianzhushou.control.listener;

import com.nortefen.kanpianzhushou.dlna.entity.Device;

/**
 * Told of each cast target that appears or leaves.
 */
public interface DeviceListener {
    void onDeviceAdded(Device device);

    void onDeviceRemoved(Device device);
}
