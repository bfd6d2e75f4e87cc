package com.nortefen.kanpianzhushou.cast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * Events of the Lelink cast service (device search and connection).
 */
public interface CastListener {
    void onStart();

    void onStop();

    void onStatusChange(LelinkServiceInfo info, String state);

    void onSearchFinish();

    void onUpdateDevices(List<LelinkServiceInfo> devices);

    void onConnect(LelinkServiceInfo info);
}
