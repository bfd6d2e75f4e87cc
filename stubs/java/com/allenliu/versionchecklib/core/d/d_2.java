// Stand-in for versionchecklib's HttpParams (com.allenliu.versionchecklib, not served): the request's query parameters.
package com.allenliu.versionchecklib.core.d;

import java.util.LinkedHashMap;

public class d_2 extends LinkedHashMap<String, Object> {
}
