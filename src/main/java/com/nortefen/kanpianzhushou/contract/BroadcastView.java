package com.nortefen.kanpianzhushou.contract;

import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.suggestAs;

/** What the presenter answers, on the main thread. */
public interface BroadcastView {
    void showZhibo(Zhibo zhibo);

    void showFeature(Feature feature);

    void showRecomment(Recomment recomment);

    void showSuggest(suggestAs suggest);

    /** action: the failed request, "getZhibo", "getFeature" or "getRecommend". */
    void showError(String action);
}
