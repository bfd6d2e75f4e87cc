/*
 * Read-only banner data: picture, target address, alias used as page title, and a referer for
 * loading the address; there are no setters.
 */
package com.nortefen.kanpianzhushou.network.entity;

/** One banner of the home tab. */
public class TopStory {
    private String icon;
    private String targetUrl;
    private String alias;
    private String referer;

    public String getIcon() {
        return icon;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getReferer() {
        return referer;
    }
}
