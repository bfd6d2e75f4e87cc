package com.nortefen.kanpianzhushou.network.entity;

/** One live channel: its name and stream address. */
public class Pindao {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
