package com.nortefen.kanpianzhushou.cast.control.callback;

import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;

/**
 * The answer to a DLNA action; may be called on a worker thread.
 */
public interface PlayResultListener {
    void onSuccess(DlnaResult result);

    void onFail(DlnaResult result);
}
