// Stand-in for versionchecklib's HttpParams (com.allenliu.versionchecklib, not served): the request's query parameters.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
