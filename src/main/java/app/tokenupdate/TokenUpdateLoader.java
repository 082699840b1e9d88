/*
 * Runs on a worker thread and migrates each login ID in updateList from its stored refresh token
 * to a newly issued token set, returning TRUE only if no ID failed. It holds the
 * TokenUpdateUtils.class lock for the whole run and first reads the client ID, scheme and bucket.
 * For each ID it sends the refresh token in an SsoLoginRequest for a redirect URL and fetches
 * cookies. It passes those cookies to TokenUpdateUtils.requestAuthorizationUri to get an
 * authorization redirect, verifies the ID token, exchanges the code and replaces the account's
 * stored data. requestAuthorizationUri stores the bucket in YJLoginManager, where
 * TokenUpdateCallbacks later reads it.
 */
package app.tokenupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import login.token.AccessToken;
import login.token.AuthorizationCodeRequest;

import app.auth.idtoken.IdTokenVerifier;
import config.AppConfig;
import app.login.web.LoginActivity;
import app.login2.SsoLoginRequest;
import app.secretstore.SecretStore;
import prefs.AccountPrefs;
import storage.PkceStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

/**
 * アカウントの更新処理を行う
 * v1のトークンが更新されていない場合、v2のトークンへの更新を行う
 */
public final class TokenUpdateLoader extends AsyncTaskLoader<Boolean> {

    /**
     * Read by loadInBackground instead of the loader's own context; TokenUpdateCallbacks sets it
     * before returning the loader.
     */
    public Context context;
    /**
     * Login IDs to migrate; an empty list yields TRUE, because then no FALSE is ever added.
     */
    public List<String> updateList;

    public TokenUpdateLoader(Context context) {
        super(context);
    }

    @Override
    public final void onStartLoading() {
        // No result is cached, so every start runs loadInBackground again; without forceLoad the
        // load would never begin.
        forceLoad();
    }

    @Override
    public final Boolean loadInBackground() {
        int logLevel = AppConfig.current.value;
        Context context = this.context;
        List<String> updateList = this.updateList;
        Boolean result;
        // TokenUpdateCallbacks.onLoadFinished takes the same lock before reading stored tokens, so
        // it never sees a half-replaced account.
        synchronized (TokenUpdateUtils.class) {
            YJLoginManager manager = YJLoginManager.getInstance();
            SecretStore secretStore = SecretStore.getInstance();
            String cid = manager.c();
            String scheme = manager.d();
            String bucket = secretStore.getBucket(context);
            // All three values feed the requests below; if any is empty, no ID is attempted.
            if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(bucket)) {
                List<Boolean> resultList = new ArrayList<>();
                // A failing ID adds FALSE and the loop moves on, so one bad account does not stop
                // the others from being migrated.
                for (String loginId : updateList) {
                    logLevel = AppConfig.current.value;
                    // Any RefreshTokenException, AuthorizationException or IOException from this
                    // body is caught below and counts as failure for this ID only.
                    try {
                        String refreshToken = secretStore.getRefreshToken(context, loginId);
                        // リフレッシュトークンがない、またはv2で保存済みのアカウントは成功として扱う
                        if (TextUtils.isEmpty(refreshToken) || TokenUpdateUtils.isAccountStored(context, loginId)) {
                            resultList.add(Boolean.TRUE);
                            continue;
                        }
                        // Removed before any request, so a later run finds no refresh token for
                        // this ID and counts it as success by the check above, whatever happens
                        // below.
                        secretStore.deleteRefreshToken(context, loginId);
                        SsoLoginRequest ssoRequest = new SsoLoginRequest(
                                refreshToken,
                                bucket,
                                "suggest",
                                null,
                                cid,
                                "6.11.0",
                                SSOLoginTypeDetail.UPDATE_ZERO_TAP_LOGIN,
                                1
                        );
                        String cookieUrl = null;
                        try {
                            cookieUrl = ssoRequest.requestRedirectUrl();
                        } catch (IOException ignored) {
                            // 取得できなかった場合はnullのまま続行する
                        }
                        // An error URL ends this ID. If a code can be extracted and parses below
                        // 11000, the ID counts as success; otherwise it counts as failure. For
                        // example, "10500" gives TRUE, while "11000" or no code gives FALSE.
                        if (SsoLoginRequest.Companion.isErrorUrl(cookieUrl)) {
                            String versionCode = SsoLoginRequest.Companion.extractCode(cookieUrl);
                            if (versionCode != null && Integer.parseInt(versionCode) < 11000) {
                                resultList.add(Boolean.TRUE);
                                continue;
                            }
                            resultList.add(Boolean.FALSE);
                            continue;
                        }
                        String loginHint = AccountPrefs.getCookieHeader(context);
                        List<String> cookieList = null;
                        try {
                            cookieList = SsoLoginRequest.Companion.fetchCookies(cookieUrl, loginHint);
                        } catch (IOException ignored) {
                            // 取得できなかった場合は失敗として扱う
                        }

                        // A fetch that threw or returned no cookies falls to the else branch and
                        // counts as failure.
                        if (cookieList != null && !cookieList.isEmpty()) {
                            String cookies = AccountPrefs.toCookieHeader(cookieList);
                            logLevel = AppConfig.current.value;
                            // The bucket is passed as the url argument, which
                            // requestAuthorizationUri stores in YJLoginManager; an empty or null
                            // URI ends this ID as failure.
                            String authorizationUri = TokenUpdateUtils.requestAuthorizationUri(bucket, cookies);
                            if (TextUtils.isEmpty(authorizationUri)) {
                                logLevel = AppConfig.current.value;
                                resultList.add(Boolean.FALSE);
                                continue;
                            }
                            Uri uri = Uri.parse(authorizationUri);
                            String state = PkceStorage.getState();
                            final AuthorizationResult authorizationResult =
                                    LoginActivity.parseAuthorizationResult(
                                            uri,
                                            scheme,
                                            state
                                    );
                            String authorization = authorizationResult.a;
                            String idToken = authorizationResult.b;
                            logLevel = AppConfig.current.value;
                            // The nonce is read under the PkceStorage.class lock and, with the
                            // client ID and authorization code, is used to check the ID token
                            // below.
                            String nonce;
                            synchronized (PkceStorage.class) {
                                nonce = PkceStorage.nonce;
                            }
                            // A failed check adds FALSE without touching the account's other
                            // stored data.
                            if (!IdTokenVerifier.verifyIdToken(
                                    idToken,
                                    cid,
                                    nonce,
                                    authorization)) {
                                resultList.add(Boolean.FALSE);
                                continue;
                            }
                            logLevel = AppConfig.current.value;
                            context.getApplicationContext();
                            String authorizeUrl = manager.b;
                            int managerState = YJLoginManager.c;

                            AuthorizationCodeRequest authorizationCodeRequest =
                                    new AuthorizationCodeRequest(
                                            authorization,
                                            scheme,
                                            cid,
                                            authorizeUrl
                                    );
                            authorizationCodeRequest.exchangeAuthorizationCode();
                            AccessToken token = authorizationCodeRequest.token;
                            long expirationTime = token.expirationTime;
                            String accessToken = token.accessToken;
                            String refreshTokenNew = token.refreshToken;
                            // 有効期限には60秒の余裕を持たせる
                            long safetyExpirationTime =
                                    new Date().getTime() / 1000L + expirationTime - 60L;
                            AccessToken newToken =
                                    new AccessToken(
                                            safetyExpirationTime,
                                            accessToken,
                                            refreshTokenNew);
                            SecretStore store = SecretStore.getInstance();
                            // 更新前の情報を削除してから新しいトークンを保存する
                            store.deleteAid(context, loginId);
                            store.deleteCid(context, loginId);
                            store.deleteAccountInfo(context, loginId);
                            store.deleteRefreshToken(context, loginId);
                            // Once this saved ID token reports API version 2, isAccountStored
                            // returns true and later runs count this ID as done without any
                            // request.
                            secretStore.saveAccessToken(context, loginId, newToken);
                            secretStore.saveIdToken(context, loginId, idToken);
                            // Clears the field read into authorizeUrl above, once the exchange has
                            // used it.
                            manager.b = "";
                            resultList.add(Boolean.TRUE);
                        } else {
                            logLevel = AppConfig.current.value;
                            resultList.add(Boolean.FALSE);
                        }
                    } catch (RefreshTokenException e) {
                        logLevel = AppConfig.current.value;
                        resultList.add(Boolean.FALSE);
                    } catch (AuthorizationException e) {
                        logLevel = AppConfig.current.value;
                        resultList.add(Boolean.FALSE);
                    } catch (IOException e) {
                        e.getMessage();
                        logLevel = AppConfig.current.value;
                        resultList.add(Boolean.FALSE);
                    }
                }
                // すべて成功の時だけtrue
                if (resultList.contains(Boolean.FALSE)) {
                    logLevel = AppConfig.current.value;
                    result = Boolean.FALSE;
                } else {
                    logLevel = AppConfig.current.value;
                    result = Boolean.TRUE;
                }
            } else {
                // 必要な情報が揃っていない場合は更新済みとしてフラグを立てる
                SharedPreferences.Editor editor = secretStore.getCommonStore(context).preferences.edit();
                editor.putBoolean("updated_to_v2_token", true);
                editor.apply();
                result = Boolean.FALSE;
            }
        }
        return result;
    }
}
