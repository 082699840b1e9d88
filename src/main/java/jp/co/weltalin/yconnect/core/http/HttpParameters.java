package jp.co.weltalin.yconnect.core.http;

import android.net.Uri;

import java.util.HashMap;

/** Request parameters: query of a GET, form of a POST. */
public class HttpParameters extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    /** The parameters as a percent-encoded query string ("" when empty); null values are left out. */
    public final String a() {
        Uri.Builder builder = new Uri.Builder();
        for (String key : keySet()) {
            String value = get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /** Same as a(). */
    public final String build() {
        return a();
    }
}
