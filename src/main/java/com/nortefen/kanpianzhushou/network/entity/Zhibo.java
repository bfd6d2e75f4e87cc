package com.nortefen.kanpianzhushou.network.entity;

import java.util.ArrayList;
import java.util.List;

/** The getZhibo answer: the live categories. */
public class Zhibo {
    private List<ZhiboInfo> data = new ArrayList<>();

    public List<ZhiboInfo> getData() {
        return data;
    }
}
