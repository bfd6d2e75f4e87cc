package com.nortefen.kanpianzhushou.dlna.service.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.control.playback.PlaybackController;
import com.nortefen.kanpianzhushou.dlna.entity.Device;
import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.service.ClingUpnpService;
import com.nortefen.kanpianzhushou.dlna.service.DemoDeviceServer;
import com.nortefen.kanpianzhushou.network.entity.ZhiboInfo;
import com.nortefen.kanpianzhushou.network.entity.video.category;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The app's shared state. DLNA: the UPnP service, the registry listener, the selected TV and, while
 * DLNA runs, its transport state as broadcasts. Besides: lists the screens share.
 */
public class AppState {
    public static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");
    private static final String ACTION_PREFIX = "com.nortefen.kanpianzhushou.dlna.action.";
    private static AppState instance;
    private final SharedPreferences prefs;
    private final PlaybackController playbackController = new PlaybackController();
    private ClingUpnpService upnpService;
    private ControlPointListener registryListener;
    private DlnaDevice selectedDevice;
    private SubscriptionCallback subscription;
    private Context dlnaContext; // set while DLNA runs; it sends the state broadcasts
    public boolean pushStopped;
    public boolean localSelected;
    public boolean useTbsPlayer;

    public List<ZhiboInfo> zhiboList = new ArrayList<>();
    public String albumFlag = "1";
    public List<category> hotList = new ArrayList<>();
    public List<category> historyList; // search history, newest first, kept in "searchHistory"

    private AppState() {
        prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        useTbsPlayer = prefs.getBoolean("useTbsPlayer", false);
        historyList = new Gson().fromJson(prefs.getString("searchHistory", "[]"),
                new TypeToken<ArrayList<category>>() {}.getType());
    }

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    public void setUpnpService(ClingUpnpService service) {
        upnpService = service;
    }

    public ClingUpnpService getUpnpService() {
        return upnpService;
    }

    /** Listens to the service's registry in place of the listener set before. */
    public void setControlPointListener(ControlPointListener listener) {
        if (upnpService != null) {
            upnpService.getRegistry().removeListener(registryListener);
            upnpService.getRegistry().addListener(listener);
        }
        registryListener = listener;
    }

    public ControlPointListener getRegistryListener() {
        return registryListener;
    }

    /** Searches for TVs; DLNA runs from here on. */
    public void startSearch() {
        if (upnpService == null) return;
        upnpService.getControlPoint().search();
        startDlna(App.getContext());
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    public void setSelectedDevice(DlnaDevice device) {
        if (selectedDevice != null) selectedDevice.setSelected(false);
        if (device != null) device.setSelected(true);
        selectedDevice = device;
        localSelected = device != null && device.isLocalDevice();
        follow();
    }

    /** The selected device (a DlnaDevice), null when none. */
    public Device getCurrentDevice() {
        return selectedDevice;
    }

    /** Applies the choice of this phone (localSelected) to the device list. */
    public void refresh() {
        if (!localSelected) return;
        for (DlnaDevice d : DeviceManager.getInstance().getDevices()) {
            if (d.isLocalDevice()) setSelectedDevice(d);
        }
    }

    /** The selected TV's AVTransport; null when there is none to control. */
    public Service getAVTransport() {
        if (upnpService == null || selectedDevice == null) return null;
        return selectedDevice.getDevice().findService(AV_TRANSPORT);
    }

    /** Plays the address on the selected TV (type: the kind of media; the TV needs only the address). */
    public void pushVideo(String url, int type, PlayResultListener listener) {
        playbackController.push(url, listener);
    }

    /** Stops the TV and ends the selection. */
    public void stopPush() {
        playbackController.stop(null);
        setSelectedDevice(null);
    }

    /** DLNA runs: each transport state of the selected TV is broadcast as ACTION_PREFIX + state. */
    public void startDlna(Context context) {
        if (context == null) return;
        dlnaContext = context.getApplicationContext();
        follow();
    }

    public void stopDlna(Context context) {
        dlnaContext = null;
        follow();
    }

    /** Subscribes to the selected TV's events while DLNA runs, ending the former subscription. */
    private void follow() {
        if (subscription != null) subscription.end();
        subscription = null;
        final Context context = dlnaContext;
        Service service = getAVTransport();
        if (context == null || service == null) return;
        subscription = new SubscriptionCallback(service) {
            @Override
            public void eventReceived(GENASubscription event) {
                String state = event.getCurrentValues().get("TransportState");
                if (state == null) return;
                Intent intent = new Intent(ACTION_PREFIX + state.toLowerCase(Locale.US));
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
            }
        };
        upnpService.getControlPoint().execute(subscription);
    }

    public void destroy() {
        dlnaContext = null;
        setSelectedDevice(null);
        if (upnpService != null) upnpService.getRegistry().removeListener(registryListener);
        upnpService = null;
        registryListener = null;
        DemoDeviceServer.stopServer();
    }

    public void addHistory(category item) {
        for (category c : historyList) {
            if (Objects.equals(c.getName(), item.getName())) {
                historyList.remove(c);
                break;
            }
        }
        historyList.add(0, item);
        saveHistory();
    }

    public void clearHistory() {
        historyList.clear();
        saveHistory();
    }

    private void saveHistory() {
        prefs.edit().putString("searchHistory", new Gson().toJson(historyList)).apply();
    }
}
