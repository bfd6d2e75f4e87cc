package com.nortefen.kanpianzhushou.network.entity;

import java.util.ArrayList;
import java.util.List;

/** One live category: its name and channels. */
public class ZhiboInfo {
    private String type;
    private List<Pindao> pindao = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<Pindao> getPindao() {
        return pindao;
    }
}
