/*
 * Builds a request URL for the deferred-link endpoint and opens it with an ACTION_VIEW intent. The
 * host comes from the shared AppEnvironment configuration. Three parameters are URL-encoded into
 * the query string, and the intent is started through the context field. When a package is named,
 * the intent first targets that package; if nothing there can handle it, the same URI is opened
 * again with no package restriction.
 */
package app.deferred;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import base.LinkOpenerBase;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import config.AppEnvironment;
import config.DebugFlags;
import config.EnvironmentConfig;

public final class DeferredLinkOpener extends LinkOpenerBase {

    /**
     * Used to start the view activity, so it must be set before openDeferredLink is called.
     */
    public Context context;
    public ExecutorService executor;

    public DeferredLinkOpener() {
        super(0);
    }

    /**
     * expire and package_identifier must be non-null, because toString and equals are called on
     * them before any intent is started.
     */
    public final void openDeferredLink(final Integer expire, final String fallback, final String app_identifier, final String package_identifier) {
        final EnvironmentConfig config = AppEnvironment.instance.config;
        String host = config.host;
        // A configured host is used as is. Only when it is null is one chosen from the environment
        // name, and a null name counts as "PROD".
        if (host == null) {
            // 接続先ホストの指定が無い場合は環境名から決定する
            final String environment = config.environment;
            // Only "TEST" gets the staging host. "DEV", "PROD" and any other name fall to branches
            // that assign the same host.
            if ((environment == null ? "PROD" : environment).equals("TEST")) {
                host = "stg-approach.weltalin.co.jp";
            } else if ((environment == null ? "PROD" : environment).equals("DEV")) {
                host = "approach.weltalin.co.jp";
            } else {
                host = "approach.weltalin.co.jp";
            }
        }
        final String REQUEST_URL = "https://" + host + "/rd/get_deferred";
        final HashMap<String, String> params = new HashMap<>();
        params.put("fallback", fallback);
        params.put("app_identifier", app_identifier);
        params.put("expire", expire.toString());

        StringBuilder query = new StringBuilder();
        // HashMap iteration order is unspecified, so the order of the pairs in the query is not
        // fixed. For example, fallback "a b" is encoded as "a+b".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = "";
            String value = "";
            try {
                key = URLEncoder.encode(entry.getKey(), "utf-8");
                // A null value makes encode throw. The catch swallows it and leaves value as "",
                // so that pair is still appended, e.g. "fallback=".
                value = URLEncoder.encode(entry.getValue(), "utf-8");
            } catch (Exception e) {
                if (Boolean.TRUE.equals(DebugFlags.ENABLED)) {
                }
            }

            // The separator goes only between pairs, giving e.g.
            // "expire=60&fallback=x&app_identifier=y".
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(key);
            query.append("=");
            query.append(value);
        }
        final Uri uri = Uri.parse(REQUEST_URL + "?" + query.toString());
        Intent intent;
        try {
            if (uri == null) {
                throw new IllegalArgumentException("Invalid uri has given!");
            }
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty package_identifier means any app that handles the URI may open it.
            if (!package_identifier.equals("")) {
                intent.setPackage(package_identifier);
            }
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            if (uri == null) {
                throw new IllegalArgumentException("Invalid uri has given!");
            }
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
