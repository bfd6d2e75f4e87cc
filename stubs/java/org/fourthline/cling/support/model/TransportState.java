// Stand-in for Cling (org.fourthline.cling, not served): the transport states of an AVTransport.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK
}
