/*
 * Drives the token step of a login. onCreateLoader builds a TokenLoader from the nonce, code and
 * id_token entries of the bundle, and onLoadFinished acts on its result through the
 * AuthorizationController held in session. A null token, or an ID token that cannot be parsed, is
 * reported as an error to the controller's listener. Otherwise the token is stored for the user
 * after that user's old credentials are removed, and three login-related preference keys are
 * cleared. The listener is then told how to proceed, and shared login data is sent on a new
 * thread. Every path ends by clearing the controller's listener and pendingTask.
 */
package login.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.account.ui.AuthorizationController;
import app.account.ui.LoginPrefs;
import app.account.ui.LoginView;
import app.auth.idtoken.IdToken;
import app.secretstore.SecretStore;
import concurrent.NewThreadExecutor;
import login.token.AccessToken;
import shared.SharedDataSender;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

/**
 * Receives the loaded access token, saves it and notifies the login listener,
 * or reports an error if loading or saving fails.
 */
public final class LoginCallbacks implements LoaderManager.LoaderCallbacks<AccessToken> {

    /**
     * Both fields must be set before the loader manager calls back, and session must be an
     * AuthorizationController for the cast below to succeed.
     */
    public Context context;
    public AuthorizationCallback session;

    @NonNull
    @Override
    public Loader<AccessToken> onCreateLoader(int id, Bundle args) {
        // A missing key yields null, which is passed to TokenLoader as is.
        String nonce = args.getString("nonce");
        String code = args.getString("code");
        String idToken = args.getString("id_token");
        return new TokenLoader(context, nonce, idToken, code);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AccessToken> loader, AccessToken accessToken) {
        AuthorizationController controller = (AuthorizationController) session;
        // TokenLoader returns null when verification fails or the exchange throws.
        if (accessToken == null) {
            YJLoginException error = new YJLoginException("get_token_error", "failed to get token.");
            LoginView listener = controller.listener;
            if (listener != null) {
                listener.onLoginException(error);
            }
            controller.listener = null;
            controller.pendingTask = null;
        } else {
            SecretStore store = SecretStore.getInstance();
            String idTokenString = controller.authorizationResult.b;
            String userId;
            try {
                // The ID token's subject becomes the user id under which every credential below is
                // stored.
                userId = new IdToken(idTokenString).subject;
            } catch (IdTokenException e) {
                YJLoginException error = new YJLoginException("save_token_error", "failed to save token");
                LoginView listener = controller.listener;
                if (listener != null) {
                    listener.onLoginException(error);
                }
                controller.listener = null;
                controller.pendingTask = null;
                return;
            }
            Context appContext = controller.context;
            // Old entries for this user are removed before the new access and ID tokens are
            // written, so no refresh token or user data from an earlier login remains.
            SecretStore oldDataStore = SecretStore.getInstance();
            oldDataStore.removeAccessToken(appContext, userId);
            oldDataStore.removeIdToken(appContext, userId);
            oldDataStore.removeRefreshToken(appContext, userId);
            oldDataStore.removeUserData(appContext, userId);
            store.saveAccessToken(appContext, userId, accessToken);
            store.saveIdToken(appContext, userId, idTokenString);
            // An empty subject still gets its tokens saved but is not recorded as a logged-in
            // user.
            if (!TextUtils.isEmpty(userId)) {
                store.saveLoginUserId(appContext, userId);
                store.addLoginUserId(appContext, userId);
            }
            LoginPrefs prefs = new LoginPrefs(appContext);
            // Each key is removed through its own editor and apply call, and apply writes
            // asynchronously.
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.remove("last_logout_time");
            editor.apply();
            SharedPreferences.Editor promotionEditor = prefs.preferences.edit();
            promotionEditor.remove("login_promotion_dialog_display_time");
            promotionEditor.apply();
            SharedPreferences.Editor launchEditor = prefs.preferences.edit();
            launchEditor.remove("num_of_launched_app_with_no_credentials");
            launchEditor.apply();
            // If the authorization result holds a non-null value, the listener gets
            // onServiceUrlLoaded; otherwise it gets onRetry. Nothing is sent when there is no
            // listener.
            LoginView listener = controller.listener;
            if (listener != null) {
                AuthorizationResult result = controller.authorizationResult;
                if (result != null) {
                    String resultValue = result.c;
                    if (resultValue != null) {
                        listener.onServiceUrlLoaded(resultValue);
                    } else {
                        listener.onRetry();
                    }
                } else {
                    listener.onRetry();
                }
            }
            // A null shared info becomes an empty string rather than the text "null".
            SharedData data = new SharedData("", YJLoginManager.getInstance().a, controller.authorizationResult.b,
                    SecretStore.getInstance().getSharedInfo(appContext) == null
                            ? "" : SecretStore.getInstance().getSharedInfo(appContext).toString());
            // Sending runs on a new thread, so this callback returns without waiting for it to
            // finish.
            new SharedDataSender(appContext).send(data, new NewThreadExecutor());
            controller.pendingTask = null;
            controller.listener = null;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AccessToken> loader) {
        // nothing to do here.
    }
}
