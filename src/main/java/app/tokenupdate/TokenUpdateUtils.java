/*
 * Helpers for the token update; TokenUpdateLoader and TokenUpdateCallbacks both lock on this class
 * object. requestAuthorizationUri makes two GET requests that carry the same cookie and returns
 * the second redirect target. isAccountStored tells whether an account already holds an ID token
 * with API version 2.
 */
package app.tokenupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

import app.login.account.SsoHelper;
import config.AppConfig;
import app.secretstore.SecretStore;
import app.auth.idtoken.IdToken;
import http.ApiClient;

public final class TokenUpdateUtils {

    /**
     * Matches the loader ID destroyed in TokenUpdateCallbacks.onLoadFinished.
     */
    public static final int LOADER_ID = 0;

    /**
     * Cookieを付けて認可リクエストを送り、リダイレクト先のLocationを返す
     *
     * @return 2回目のリクエストのLocationヘッダー、リダイレクト先が想定外の場合はnull
     */
    @WorkerThread
    public static String requestAuthorizationUri(String url, String cookie) throws IOException {
        SSOLoginTypeDetail loginTypeDetail = SSOLoginTypeDetail.UPDATE_ZERO_TAP_LOGIN;
        // Stores the url argument in YJLoginManager before the URI is built; TokenUpdateCallbacks
        // later reads this field when sending shared data.
        YJLoginManager.getInstance().a = url;
        String authorizationUri =
                SsoHelper.INSTANCE.buildAuthorizationUriWithDefaults(
                        "none",
                        loginTypeDetail,
                        null,
                        124
                ).toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Cookie", cookie);
        ApiClient client = new ApiClient();
        client.get(authorizationUri, null, headers);
        // Only a redirect whose Location starts with this prefix is followed. A Location that
        // begins with the prefix and has a path after it continues, while an absolute URL or a
        // missing header returns null.
        String redirectPrefix = "/yconnect/v2";
        String redirectUrl = client.headers.get("Location");
        if (TextUtils.isEmpty(redirectUrl)) {
            return null;
        }
        boolean startWithPrefix = redirectUrl.startsWith(redirectPrefix);
        if (!startWithPrefix) {
            return null;
        }
        // A Location that passed the prefix check starts with a slash, so here it is prefixed with
        // the fixed https host and passed through AppConfig.signInUrl.
        if (!redirectUrl.startsWith("https")) {
            redirectUrl = AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp" + redirectUrl);
        }
        ApiClient secondClient = new ApiClient();
        // The second request reuses the same Cookie header as the first.
        secondClient.get(redirectUrl, null, headers);

        return secondClient.headers.get("Location");
    }

    /**
     * @return true:すでにv2でアカウント保存済み false:v1からv2に移行する
     */
    public static boolean isAccountStored(@NonNull Context context, @NonNull String loginId) {
        IdToken secretStoreToken =
                SecretStore.getInstance().getIdToken(context, loginId);
        // A missing token, or one with any other API version, means the account still needs
        // migration.
        return secretStoreToken != null && secretStoreToken.getApiVersion() == 2;
    }
}
