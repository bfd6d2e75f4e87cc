package com.nortefen.kanpianzhushou.model;

import org.litepal.crud.LitePalSupport;

/**
 * A saved web address: a row of the bookmark table (the id comes from LitePalSupport).
 */
public class Bookmark extends LitePalSupport {
    private String title;
    private String url;
    private String pushTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
