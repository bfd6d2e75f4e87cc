// Stand-in for versionchecklib's AllenVersionChecker (com.allenliu.versionchecklib, not served): gives request builders.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {
    /** When set (e.g. "http://127.0.0.1:8080"), requests go to redirectBase + the request url's path. */
    public static String redirectBase;
    private static AllenVersionChecker instance;

    public static synchronized AllenVersionChecker getInstance() {
        if (instance == null) {
            instance = new AllenVersionChecker();
        }
        return instance;
    }

    /** A new version request builder. */
    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }
}
