// Stand-in for versionchecklib's RequestVersionBuilder (com.allenliu.versionchecklib, not served): url, params and listener of the check.
package com.allenliu.versionchecklib.c.b;

import com.allenliu.versionchecklib.c.c.f_2;
import com.allenliu.versionchecklib.core.d.d_2;

public class c_2 {
    d_2 params = new d_2();
    String url;

    public c_2 a(d_2 params) {
        this.params = params;
        return this;
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    /** The download builder that runs this request and hands the answer to the listener. */
    public a_2 a(f_2 listener) {
        return new a_2(this, listener);
    }
}
