package com.nortefen.kanpianzhushou.network.entity.video;

import java.util.ArrayList;
import java.util.List;

/** The getFeature answer: the sites the web page does not open. */
public class Feature {
    private List<String> blockSitesList = new ArrayList<>();

    public List<String> getBlockSitesList() {
        return blockSitesList;
    }
}
