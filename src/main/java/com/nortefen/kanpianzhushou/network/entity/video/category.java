/*
 * Holds one site or video entry: name, icon, address, alias and referer. The three-argument
 * constructor fills only name, address and alias, so icon and referer stay null.
 */
package com.nortefen.kanpianzhushou.network.entity.video;

/** A site or a video: name, icon and address. */
public class category {
    private String name;
    private String icon;
    private String targetUrl;
    private String alias;
    private String referer;

    /**
     * Leaves every field null.
     */
    public category() {
    }

    public category(String name, String targetUrl, String alias) {
        this.name = name;
        this.targetUrl = targetUrl;
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public String geticon() {
        return icon;
    }

    public String gettargetUrl() {
        return targetUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getReferer() {
        return referer;
    }
}
