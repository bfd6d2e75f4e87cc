package com.nortefen.kanpianzhushou.dlna.entity;

/**
 * A cast target as the app's listeners see it; every one is a DlnaDevice.
 */
public interface Device {
}
