package com.nortefen.kanpianzhushou.contract;

/** Loads the content of the app's server for a BroadcastView. */
public interface BroadcastPresenter {
    /** The live categories (showZhibo). */
    void load();

    /** The feature switches (showFeature). */
    void requestFeature();

    /** The home tab's content (showRecomment). */
    void requestRecommend();
}
