// Stand-in for versionchecklib's AllenVersionChecker (com.allenliu.versionchecklib, not served): gives request builders.
package com.allenliu.versionchecklib.c;

import com.allenliu.versionchecklib.c.b.c_2;

public class a_2 {
    /** When set (e.g. "http://127.0.0.1:8080"), requests go to redirectBase + the request url's path. */
    public static String redirectBase;
    private static a_2 instance;

    public static synchronized a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** A new version request builder. */
    public c_2 a() {
        return new c_2();
    }
}
