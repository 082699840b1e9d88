/*
 * Handles a browser-sync result for a MeldeTraActivity. Either outcome sets the activity's f flag
 * and then starts browser-sync authorization with the stored URI and a parameter read from the
 * application context. Because success and failure take the same path, the authorize call runs
 * either way.
 */
package app.meldetra;

import android.net.Uri;

import jp.co.weltalin.yconnect.sso.meldetra.MeldeTraActivity;

import config.AppConfig;

import sync.BrowserSyncCallback;
import sync.BrowserSyncManager;

public final class MeldeTraListener implements BrowserSyncCallback {
    public final MeldeTraActivity activity;
    public final Uri uri;

    public MeldeTraListener(MeldeTraActivity meldeTraActivity, Uri uri) {
        this.activity = meldeTraActivity;
        this.uri = uri;
    }

    @Override
    public final void onAuthorized() {
        int value = MeldeTraActivity.g;
        int level = AppConfig.current.value;
        // Set before authorize, so the flag is already true when the authorization starts.
        this.activity.f = true;
        BrowserSyncManager manager = BrowserSyncManager.getInstance();
        String parameter = BrowserSyncManager.getParameter(this.activity.getApplicationContext());
        manager.authorize(this.activity, this.uri, parameter);
    }

    @Override
    public final void onFailed() {
        int value = MeldeTraActivity.g;
        int level = AppConfig.current.value;
        this.activity.f = true;
        BrowserSyncManager manager = BrowserSyncManager.getInstance();
        String parameter = BrowserSyncManager.getParameter(this.activity.getApplicationContext());
        manager.authorize(this.activity, this.uri, parameter);
    }
}
