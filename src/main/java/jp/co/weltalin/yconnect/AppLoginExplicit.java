/*
 * Lazily created singleton kept for older callers: before it returns the current access token
 * through YJLoginManager, it runs the SecretStore migration.
 */
package jp.co.weltalin.yconnect;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.secretstore.SecretStore;

@Deprecated
public class AppLoginExplicit {

    private static AppLoginExplicit instance;

    private AppLoginExplicit() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AppLoginExplicit getInstance() {
        if (instance == null) {
            instance = new AppLoginExplicit();
        }
        return instance;
    }

    /**
     * アクセストークンを取得する.
     *
     * @return アクセストークン
     */
    @Deprecated
    @Nullable
    public String getAccessToken(@NonNull final Context context) {
        // The migration runs on every call, before the token is read, so the read sees migrated
        // storage.
        SecretStore secretStore = SecretStore.getInstance();
        secretStore.migrate(context);

        // The returned instance is discarded; the call only makes sure the manager singleton
        // exists.
        YJLoginManager.getInstance();
        return YJLoginManager.getAccessToken(context);
    }
}
