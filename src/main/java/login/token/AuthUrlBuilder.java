/*
 * Holds authorization request settings and a Uri.Builder, and appends a query parameter only when
 * the URI built so far lacks that key, so an earlier value wins.
 */
package login.token;

import android.net.Uri;

public final class AuthUrlBuilder {

    public Uri.Builder uriBuilder;

    public String endpoint;

    public String clientId;
    public String responseType;
    public String redirectUri;
    public String nonce;
    public String state;

    public final void appendQueryParamIfAbsent(String key, String value) {
        Uri.Builder b = this.uriBuilder;
        if (b.build().getQueryParameter(key) == null) {
            b.appendQueryParameter(key, value);
        }
    }
}
