/*
 * A header map that converts itself into OkHttp Headers, one header per map key, so each name
 * carries exactly one value.
 */
package jp.co.weltalin.yconnect.core.http;

import java.util.HashMap;

import okhttp3.Headers;

public class HttpHeaders extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public final Headers toHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (String key : keySet()) {
            // HashMap iteration order is unspecified, so header order in the result need not match
            // insertion order.
            builder.add(key, this.get(key));
        }
        return builder.build();
    }

    /** Same as toHeaders(). */
    public final Headers a() {
        return toHeaders();
    }
}
