package com.nortefen.kanpianzhushou.network.entity.video;

/** A search engine: the URL-encoded words are appended to its url. */
public class SearchEngineInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
