package com.nortefen.kanpianzhushou.dlna.service;

import android.content.Context;
import android.net.Uri;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;

import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.types.UDN;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

/**
 * This phone on the network: a local device in the UPnP registry (the "local" choice of the device
 * lists) and an HTTP server on the phone's address that serves the local files the app pushes to a
 * TV (only those handed to fileUrl). One server runs at a time.
 */
public class DemoDeviceServer {
    private static DemoDeviceServer current;
    private static final Set<String> shared = ConcurrentHashMap.newKeySet();
    private final InetAddress address;
    private final LocalDevice device;
    private NanoHTTPD http;

    public DemoDeviceServer(InetAddress address, Context context) throws ValidationException {
        this.address = address;
        device = new LocalDevice(new DeviceIdentity(UDN.uniqueSystemIdentifier("DemoDeviceServer")),
                new DeviceDetails(context.getString(R.string.dlna_local_device)));
    }

    /** Starts the HTTP server (on a free port) and puts this phone in the registry. */
    public void start() throws IOException {
        synchronized (DemoDeviceServer.class) {
            if (current != null && current != this) current.stop();
            http = new FileServer(address.getHostAddress());
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            current = this;
        }
        ClingUpnpService upnp = AppState.getInstance().getUpnpService();
        if (upnp != null) upnp.getRegistry().addDevice(device);
    }

    public void restart() throws IOException {
        stop();
        start();
    }

    private synchronized void stop() {
        if (http != null) http.stop();
        http = null;
    }

    public static synchronized void stopServer() {
        if (current != null) current.stop();
        current = null;
    }

    /** The address at which the running server serves this local file; null when none runs. */
    public static synchronized String fileUrl(String localPath) {
        if (current == null || current.http == null || localPath == null) return null;
        shared.add(localPath);
        return "http://" + current.address.getHostAddress() + ":" + current.http.getListeningPort()
                + Uri.encode(localPath, "/");
    }

    private static class FileServer extends NanoHTTPD {
        FileServer(String host) {
            super(host, 0);
        }

        @Override
        public Response serve(IHTTPSession session) {
            String path = session.getUri();
            File file = new File(path);
            if (!shared.contains(path) || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
            try {
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path),
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
            }
        }
    }
}
