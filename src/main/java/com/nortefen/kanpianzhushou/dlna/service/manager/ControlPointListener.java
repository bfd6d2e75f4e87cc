/*
 * Listens to the UPnP registry and keeps DeviceManager's shared device list in step with it. A
 * device is added only when it is this phone's local device or offers the AV_TRANSPORT service.
 * Every add, and each remove of a device the list held, is passed to the DeviceListenerRegistry
 * when one has been set.
 */
package com.nortefen.kanpianzhushou.dlna.service.manager;

import com.nortefen.kanpianzhushou.control.listener.DeviceListenerRegistry;
import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * The registry listener: keeps DeviceManager's list of cast targets (TVs, which have an AVTransport,
 * and this phone) and tells the DeviceListenerRegistry.
 */
public class ControlPointListener extends DefaultRegistryListener {
    /**
     * Set by setDeviceListenerRegistry; while it is null, the device list still changes but no
     * listener is told.
     */
    private DeviceListenerRegistry deviceListenerRegistry;

    public void setDeviceListenerRegistry(DeviceListenerRegistry registry) {
        deviceListenerRegistry = registry;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (!(device instanceof LocalDevice) && device.findService(AppState.AV_TRANSPORT) == null) return;
        DlnaDevice added = DeviceManager.getInstance().add(device);
        if (deviceListenerRegistry != null) deviceListenerRegistry.onDeviceAdded(added);
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        DlnaDevice removed = DeviceManager.getInstance().remove(device);
        if (removed != null && deviceListenerRegistry != null) deviceListenerRegistry.onDeviceRemoved(removed);
    }
}
