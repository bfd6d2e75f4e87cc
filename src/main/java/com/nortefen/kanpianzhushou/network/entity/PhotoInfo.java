package com.nortefen.kanpianzhushou.network.entity;

import java.io.Serializable;

/**
 * One photo or video of the phone's media store.
 */
public class PhotoInfo implements Serializable {
    private final String imagePath;
    private final String imageURI;
    private final String thumbnailPath;
    private final boolean video;

    /**
     * @param imagePath the file path, @param imageURI its file:// address, @param thumbnailPath
     * the store's thumbnail file or null.
     */
    public PhotoInfo(String imagePath, String imageURI, String thumbnailPath, boolean video) {
        this.imagePath = imagePath;
        this.imageURI = imageURI;
        this.thumbnailPath = thumbnailPath;
        this.video = video;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageURI() {
        return imageURI;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isVideo() {
        return video;
    }
}
