/*
 * Holds one visited page as HistoryActivity shows and reopens it: a display name, the address, an
 * alias used as the page title, and the visit time as formatted text; the fields have getters
 * only.
 */
package com.nortefen.kanpianzhushou.network.entity;

/** One page of the browsing history. */
public class HistoryItem {
    private String name;
    private String targetUrl;
    private String alias;
    private String pushTime;

    public HistoryItem() {
    }

    public HistoryItem(String name, String targetUrl, String alias, String pushTime) {
        this.name = name;
        this.targetUrl = targetUrl;
        this.alias = alias;
        this.pushTime = pushTime;
    }

    public String getName() {
        return name;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getPushTime() {
        return pushTime;
    }
}
