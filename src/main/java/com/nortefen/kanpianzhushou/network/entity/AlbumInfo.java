package com.nortefen.kanpianzhushou.network.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos or videos; its first item is the cover.
 */
public class AlbumInfo implements Serializable {
    private final String albumName;
    private final List<PhotoInfo> photoList = new ArrayList<>();

    public AlbumInfo(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }
}
