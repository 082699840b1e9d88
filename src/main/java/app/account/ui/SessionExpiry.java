/*
 * Decides whether the stored ID token's session has run out at a given time.
 */
package app.account.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import config.AppConfig;
import app.auth.idtoken.IdToken;
import app.secretstore.SecretStore;

public final class SessionExpiry {
    public static final int DEFAULT = 0;

    public static boolean isExpired(@NonNull Context context, long now) {
        IdToken idToken = SecretStore.getInstance().getCurrentIdToken(context);
        Long expiration = idToken == null ? null : idToken.expiration;
        // No token or no expiration counts as expired.
        if (expiration == null) return true;

        long remaining = expiration - now;
        int level = AppConfig.Defaults.level;
        // now must use the expiration's units; equal values are not expired, e.g. 1000 and 1000
        // give remaining 0 and false.
        return remaining < 0L;
    }
}
