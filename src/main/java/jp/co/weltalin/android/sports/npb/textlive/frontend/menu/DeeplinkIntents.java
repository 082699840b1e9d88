/*
 * Reads the deeplink Uri extra from a result intent, and returns null when it is absent.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import android.content.Intent;
import android.net.Uri;

public final class DeeplinkIntents {
    public static Object getDeeplinkUri(Intent result) {
        return result.getParcelableExtra("extra_key_deeplink_uri", Uri.class);
    }
}
