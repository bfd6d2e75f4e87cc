/*
 * Read-only room data for a list row: title, video id and picture; there are no setters, so
 * nothing here changes it.
 */
package com.nortefen.kanpianzhushou.network.entity;

/** One room of MovieActivity's list. */
public class Room {
    private String title;
    private String videoId;
    private String bpic;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getBpic() {
        return bpic;
    }
}
