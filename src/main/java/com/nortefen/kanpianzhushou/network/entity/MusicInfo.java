/*
 * Fixed record of one store song, built by MusicActivity's query; all four values are set once in
 * the constructor and only read afterwards.
 */
package com.nortefen.kanpianzhushou.network.entity;

/**
 * One song of the phone's media store.
 */
public class MusicInfo {
    /**
     * The path a tap hands to the phone's HTTP server to build the address sent to the TV.
     */
    private final String sFilePath;
    private final String sAlbumName;
    private final String sArtistName;
    private final String sThumbPath;

    /** sThumbPath is the album art file, or null. */
    public MusicInfo(String sFilePath, String sAlbumName, String sArtistName, String sThumbPath) {
        this.sFilePath = sFilePath;
        this.sAlbumName = sAlbumName;
        this.sArtistName = sArtistName;
        this.sThumbPath = sThumbPath;
    }

    public String getsFilePath() {
        return sFilePath;
    }

    public String getsAlbumName() {
        return sAlbumName;
    }

    public String getsArtistName() {
        return sArtistName;
    }

    public String getsThumbPath() {
        return sThumbPath;
    }
}
