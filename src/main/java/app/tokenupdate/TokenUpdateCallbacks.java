/*
 * Creates the loader that migrates the login IDs in the "updateList" argument, and handles its
 * result on the main thread. onCreateLoader copies the context and that list into a
 * TokenUpdateLoader. onLoadFinished drops the loader. On success it also passes shared token data
 * for the current login ID to SharedDataSender with a NewThreadExecutor and saves the
 * "updated_to_v2_token" flag. For either result it then notifies the login listener, if one is
 * set, and calls into the activity. Both fields must be set before the loader starts, and activity
 * must be an UpdateToV2TokenActivity.
 */
package app.tokenupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.update.UpdateToV2TokenActivity;

import app.account.ui.EventForwarder;
import app.account.ui.LoginListener;
import config.AppConfig;
import app.secretstore.SecretStore;
import concurrent.NewThreadExecutor;
import shared.SharedDataSender;

public final class TokenUpdateCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {

    public TokenUpdateListener activity;
    public Context context;

    @Override
    public final Loader<Boolean> onCreateLoader(int id, Bundle args) {
        // args must carry the "updateList" key; each entry is a login ID that the loader iterates
        // over and tries to migrate.
        ArrayList<String> updateList = args.getStringArrayList("updateList");
        TokenUpdateLoader tokenUpdateLoader = new TokenUpdateLoader(context);
        // Set explicitly because loadInBackground reads this field, not the context handed to the
        // constructor.
        tokenUpdateLoader.context = this.context;
        tokenUpdateLoader.updateList = updateList;
        return tokenUpdateLoader;
    }

    @Override
    public final void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        UpdateToV2TokenActivity updateActivity = (UpdateToV2TokenActivity) activity;
        int logLevel = AppConfig.current.value;
        // Destroys loader 0, the same value as TokenUpdateUtils.LOADER_ID, so a later initLoader
        // with that ID starts a new update instead of redelivering this result.
        LoaderManager.getInstance(updateActivity).destroyLoader(0);
        if (data) {
            Context applicationContext = updateActivity.getApplicationContext();
            // Same lock as TokenUpdateLoader.loadInBackground, so the stored tokens are not read
            // while an update is writing them.
            synchronized (TokenUpdateUtils.class) {
                SecretStore secretStore = SecretStore.getInstance();
                String loginId = secretStore.getLoginId(applicationContext);
                // Data is sent only for an account that isAccountStored reports as migrated; with
                // no login ID nothing is sent, but the flag below is still saved.
                if (!TextUtils.isEmpty(loginId) && TokenUpdateUtils.isAccountStored(applicationContext, loginId)) {
                    String refreshToken = secretStore.getRefreshToken(applicationContext, loginId);
                    String managerValue = YJLoginManager.getInstance().a;
                    SharedData sharedData = new SharedData();
                    sharedData.accessToken = "";
                    sharedData.refreshToken = managerValue;
                    sharedData.idToken = refreshToken;
                    sharedData.fidoLogList = "";
                    new SharedDataSender(applicationContext).send(sharedData, new NewThreadExecutor());
                }
            }
            SecretStore activityStore = updateActivity.e;
            Context applicationContext1 = updateActivity.getApplicationContext();
            boolean result = data;
            // Written only when data is true; a false result leaves the flag as it was.
            SharedPreferences.Editor editor = activityStore.getCommonStore(applicationContext1).preferences.edit();
            editor.putBoolean("updated_to_v2_token", result);
            editor.apply();
        }
        // Runs for both results; the forwarder and its listener may each be absent, and then no
        // callback is made.
        EventForwarder forwarder = YJLoginManager.getInstance().h();
        if (forwarder != null) {
            LoginListener loginListener = forwarder.listener;
            if (loginListener != null) {
                loginListener.onTokenUpdated();
            }
        }
        updateActivity.a0(null, false, false);
    }

    @Override
    public final void onLoaderReset(Loader<Boolean> loader) {
        // ignore
    }
}
