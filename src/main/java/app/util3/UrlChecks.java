/*
 * Classifies URLs as login, app-store or order pages by their scheme, host or a fixed substring.
 */
package app.util3;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

public final class UrlChecks {

    public static final ArrayList orderHosts = new ArrayList<>();

    public static boolean isLoginUrl(String url) {
        Uri uri = Uri.parse(url);
        String urlHost = uri.getHost();
        // Only logout equal to exactly "1" excludes a login host. logout=true parses as boolean
        // true but is not "1", so that URL still counts as a login URL.
        return ("login.portal.example".equals(urlHost) || "edit.portal.example".equals(urlHost))
                && (!uri.getBooleanQueryParameter("logout", false) || !"1".equals(uri.getQueryParameter("logout")));
    }

    public static boolean isMarketUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return "market".equals(scheme) || "play.google.com".equals(host);
    }

    public static boolean isOrderUrl(String url) {
        String host;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            // The host must equal a listed entry. A URL without a host gives null, which the
            // static list does not hold.
            if (orderHosts.contains(host)) {
                return true;
            }
        }

        // This matches anywhere in the URL, query included, not only in the host.
        if (!TextUtils.isEmpty(url) && url.contains("baseball.mb.softbank.jp")) {
            return true;
        } else {
            return false;
        }
    }

    static {
        orderHosts.add("cart.order.portal.example");
        orderHosts.add("cart-order.portal.example");
        orderHosts.add("test-cart-order.portal.example");
        orderHosts.add("test-corpcart-order.portal.example");
        orderHosts.add("tst-web-order.portal.example");
    }
}
