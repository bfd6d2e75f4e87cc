package com.nortefen.kanpianzhushou.network.entity;

/**
 * One row of the about menu: an icon and a name.
 */
public class AboutItem {
    private int resourceId;
    private String name;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
