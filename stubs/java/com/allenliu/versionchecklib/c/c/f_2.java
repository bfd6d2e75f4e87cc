// Stand-in for versionchecklib's RequestVersionListener (com.allenliu.versionchecklib, not served).
package com.allenliu.versionchecklib.c.c;

import com.allenliu.versionchecklib.c.b.d_2;

public abstract class f_2 {
    /** Parses the server's answer; null when there is nothing to update. Called on a worker thread. */
    public abstract d_2 a(String json);

    /** The request failed. Called on the main thread. */
    public abstract void b(String msg);
}
