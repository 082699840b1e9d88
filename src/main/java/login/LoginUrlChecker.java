/*
 * Decides whether a URL is a login page to act on: the constructor parses its query once into
 * queryParams, and isLoginUrl combines a match on the whole URL with the absence of logout and
 * .lomsg=1 parameters.
 */
package login;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class LoginUrlChecker {
    public final String url;
    public final HashMap queryParams;

    public LoginUrlChecker(@NonNull final String url) {
        this.url = url;
        queryParams = parseQuery(url);
    }

    /**
     * Splits the raw query on & and =, keeping only pairs with exactly two parts, so "a=b" stays
     * while "a", "a=" and "a=b=c" are dropped; values are not decoded, a later duplicate key
     * overwrites an earlier one, and a malformed URL or one without a query gives an empty map.
     */
    public static HashMap parseQuery(final String url) {
        URL aURL;
        try {
            aURL = new URL(url);
        } catch (MalformedURLException e) {
            return new HashMap();
        }
        final String query = aURL.getQuery();
        if (query == null)
            return new HashMap();
        final HashMap map = new HashMap();
        for (final String s : query.split("&")) {
            final String[] split2 = s.split("=");
            if (split2.length == 2) {
                map.put(split2[0], split2[1]);
            }
        }
        return map;
    }

    public boolean isLoginUrl() {
        // one of targets
        // - /config/login
        // - /config/login_verify2
        // - /signin
        boolean isTarget;
        if (url.matches("https://login.portal.example/config/login.*")
                || url.matches("https://login.portal.example/config/login_verify2.*")
                || url.matches("https://login.portal.example/signin.*")) {
            isTarget = true;
        } else {
            isTarget = false;
        }

        // no exists parameter
        // - logout
        boolean notExistLogoutParam;
        // A bare logout with no = value is dropped by parseQuery, so it does not count here.
        if (queryParams.containsKey("logout")) {
            notExistLogoutParam = false;
        } else {
            notExistLogoutParam = true;
        }

        // no exists parameter
        // - .lomsg=1
        boolean notExistLomsgParam = !"1".equals(queryParams.get(".lomsg"));

        return isTarget && notExistLogoutParam && notExistLomsgParam;
    }

    /** queryParams with its types (the name Kotlin callers use). */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> getQueryParameters() {
        return (HashMap<String, String>) queryParams;
    }
}
