// Stand-in for Cling (org.fourthline.cling, not served): UPnP time strings (H+:MM:SS) to and from seconds.
package org.fourthline.cling.model;

public class ModelUtil {
    public static String toTimeString(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** "1:02:03" or "01:02:03.500" gives 3723. */
    public static long fromTimeString(String s) {
        String[] p = s.split("\\.")[0].split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }
}
