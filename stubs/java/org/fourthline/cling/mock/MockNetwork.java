// Stand-in for Cling (org.fourthline.cling, not served): the UPnP network. Whoever runs the app here
// (the start, a test) announces a TV by name and lets it leave; the registry of every running
// UpnpServiceImpl learns of both at once, and a search finds the TVs already announced.
package org.fourthline.cling.mock;

import org.fourthline.cling.UpnpService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MockNetwork {
    private static final List<MockTv> devices = new CopyOnWriteArrayList<>();
    private static final List<UpnpService> services = new CopyOnWriteArrayList<>();

    /** A TV with this friendly name joins the network (the same name gives the same UDN). */
    public static MockTv announce(String friendlyName) {
        MockTv tv = new MockTv(friendlyName);
        devices.add(tv);
        for (UpnpService s : services) s.getRegistry().addDevice(tv);
        return tv;
    }

    public static void leave(MockTv tv) {
        devices.remove(tv);
        for (UpnpService s : services) s.getRegistry().removeDevice(tv);
    }

    /** Forgets every TV and every running stack (between tests). */
    public static void reset() {
        devices.clear();
        services.clear();
    }

    public static List<MockTv> getDevices() {
        return devices;
    }

    public static void join(UpnpService service) {
        services.add(service);
    }

    public static void quit(UpnpService service) {
        services.remove(service);
    }
}
