// Stand-in for versionchecklib's RequestVersionListener (com.allenliu.versionchecklib, not served).
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public abstract class RequestVersionListener {
    /** Parses the server's answer; null when there is nothing to update. Called on a worker thread. */
    public abstract UIData onRequestVersionSuccess(String json);

    /** The request failed. Called on the main thread. */
    public abstract void onRequestVersionFailure(String msg);
}
