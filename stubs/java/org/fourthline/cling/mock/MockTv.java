// Stand-in for Cling (org.fourthline.cling, not served): a TV on the stand-in network, a media
// renderer with one AVTransport service. It keeps the address it was given, its transport state,
// position and duration (the position runs by wall clock while PLAYING, or takes a value set here),
// and sends each state change to its subscribers. play/pause/stop are also the TV's own buttons.
package org.fourthline.cling.mock;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.TransportState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MockTv extends RemoteDevice {
    private static final String NOT_AVAILABLE = "Transition not available";
    private final List<SubscriptionCallback> subscribers = new CopyOnWriteArrayList<>();
    private TransportState state = TransportState.STOPPED;
    private String uri;
    private long positionMs;
    private long since;
    private long duration = 600;

    MockTv(String friendlyName) {
        super(new DeviceIdentity(UDN.uniqueSystemIdentifier(friendlyName)), new DeviceDetails(friendlyName),
                new Service(new UDAServiceType("AVTransport")));
    }

    public synchronized TransportState getTransportState() {
        return state;
    }

    public synchronized String getURI() {
        return uri;
    }

    /** Seconds into the track, at most the duration. */
    public synchronized long getPosition() {
        return elapsedMs() / 1000;
    }

    public synchronized void setPosition(long seconds) {
        positionMs = seconds * 1000;
        since = now();
    }

    public synchronized void setDuration(long seconds) {
        duration = seconds;
    }

    public synchronized void play() {
        if (uri == null || state == TransportState.PLAYING) return;
        if (state == TransportState.STOPPED) setState(TransportState.TRANSITIONING);
        since = now();
        setState(TransportState.PLAYING);
    }

    public synchronized void pause() {
        if (state != TransportState.PLAYING) return;
        positionMs = elapsedMs();
        setState(TransportState.PAUSED_PLAYBACK);
    }

    public synchronized void stop() {
        positionMs = 0;
        setState(TransportState.STOPPED);
    }

    /** Runs an action as a renderer does: null when done, else the UPnP error. */
    public synchronized String invoke(ActionInvocation invocation) {
        switch (invocation.getActionName()) {
            case "SetAVTransportURI":
                stop();
                uri = (String) invocation.getInput("CurrentURI");
                return null;
            case "GetPositionInfo":
                invocation.setOutput("TrackDuration", ModelUtil.toTimeString(uri == null ? 0 : duration));
                invocation.setOutput("RelTime", ModelUtil.toTimeString(getPosition()));
                return null;
            case "Stop":
                stop();
                return null;
            case "Play":
                if (uri == null) return NOT_AVAILABLE;
                play();
                return null;
            case "Pause":
                if (state != TransportState.PLAYING) return NOT_AVAILABLE;
                pause();
                return null;
            case "Seek":
                long target = ModelUtil.fromTimeString((String) invocation.getInput("Target"));
                if (uri == null) return NOT_AVAILABLE;
                if (target < 0 || target > duration) return "Illegal seek target";
                setPosition(target);
                return null;
        }
        return "Invalid action";
    }

    /** A new subscriber gets the current state at once, as GENA's initial event. */
    public void subscribe(SubscriptionCallback callback) {
        subscribers.add(callback);
        callback.eventReceived(event());
    }

    public void unsubscribe(SubscriptionCallback callback) {
        subscribers.remove(callback);
    }

    private void setState(TransportState newState) {
        if (newState == state) return;
        state = newState;
        GENASubscription event = event();
        for (SubscriptionCallback s : subscribers) s.eventReceived(event);
    }

    private synchronized GENASubscription event() {
        return new GENASubscription(Collections.singletonMap("TransportState", state.name()));
    }

    private long elapsedMs() {
        long ms = positionMs + (state == TransportState.PLAYING ? now() - since : 0);
        return Math.min(ms, duration * 1000);
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }
}
