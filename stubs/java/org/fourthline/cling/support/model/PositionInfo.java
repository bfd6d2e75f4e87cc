// Stand-in for Cling (org.fourthline.cling, not served): where a renderer is in its track (time strings H+:MM:SS).
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public long getTrackDurationSeconds() {
        return ModelUtil.fromTimeString(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return ModelUtil.fromTimeString(relTime);
    }
}
