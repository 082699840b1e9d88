/*
 * Acts as a process-wide login facade: a lazily created singleton holding the SDK settings that
 * initialize sets up, plus static helpers that read login state, tokens and user info for the
 * current account from the SecretStore. initialize must run first, because it creates the
 * EventForwarder that the notification and LiveData methods dereference, and it starts a
 * background key migration when the stored migration marker is absent. Token refresh runs from
 * requestRefreshToken, which lets one caller refresh while later callers queue callbacks, through
 * refreshToken into getValidAccessToken. getValidAccessToken reuses the stored token unless it is
 * within 3600 of expiry. fetchUserInfo calls the user-info API and maps its JSON into a
 * UserInfoObject, which saveUserInfo can persist for the current account.
 */
package jp.co.weltalin.yconnect;

import promotion.LocalAuthPromotionOptions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import util.TimeUtil;

import resource.KeyMigrationTask;
import resource.CrashKeyReporter;
import resource.LogoutTask;

import login.token.AccessToken;
import login.token.RefreshTokenRequest;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.ShowPromotionViewActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutInvisibleActivity;

import app.login.LogoutCallback;
import app.login.LogoutLauncher;

import userinfo.UserInfoResult;

import http.ApiClient;
import auth.ApiAuthenticator;
import auth.ApiInterceptor;

import header.HeaderParser;

import app.auth.idtoken.IdToken;

import app.secretstore.SecretStore;

import app.account.ui.SessionExpiry;
import app.account.ui.ResultCallback;
import app.account.ui.ResultCode;
import app.account.ui.EventForwarder;
import app.account.ui.LoginListener;
import app.account.ui.CustomizeViewHolder;

import prefs.AccountStore;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AccountPrefs;
import crypto.AccountIdUtil;
import config.AppConfig;

public class YJLoginManager {

    private static final String TAG = YJLoginManager.class.getSimpleName();
    private static final String NON_LOGIN_PROFILE_PICTURE_URL = "http://i.yimg.jp/images/account/sp/img/display_name/user/512/00.png";
    private static final String VERSION = "6.11.0";

    private static YJLoginManager instance;

    public static final int logLevel = 0;

    public String authorization_url;
    public String token_url;

    /**
     * notifyLogin, carrierLogin and enableChromeZeroTapLogin are set to their defaults only in the
     * first initialize call.
     */
    private boolean notifyLogin;
    private boolean carrierLogin;
    private String customUriScheme;
    private boolean enableChromeZeroTapLogin;
    private LocalAuthPromotionOptions localAuthenticationPromotionOptions;

    private String clientId;
    private String scope;
    private CustomizeViewInfo promotionViewInfo;
    private CustomizeViewInfo selectYidViewInfo;

    /**
     * Null until initialize runs; getLiveData and the listener setters dereference it without a
     * check.
     */
    private EventForwarder notification;

    /**
     * Static, so the one-time part of initialize runs once per process, not once per instance.
     */
    private static Boolean sdkInitialized = false;

    private final String COLOR_CHECK = "#[0-9A-Fa-f]{8}";
    /**
     * Callbacks waiting for the refresh in progress, guarded by mLockObj together with
     * isRefreshTokenRunning.
     */
    private final List<ResultCallback> refreshTokenListenerList = new LinkedList<>();
    private final Object mLockObj = new Object();
    private boolean isRefreshTokenRunning = false;

    /**
     * ログアウト用のIntent.
     *
     * @return Intent
     */
    public static Intent getLogoutIntent(@NonNull final Context context) {
        // Uses the application context so that the Intent does not hold the caller's Activity.
        return new Intent(context.getApplicationContext(), LogoutInvisibleActivity.class);
    }

    /**
     * インスタンス生成.
     *
     * @return YJLoginManager
     */
    @NonNull
    public static synchronized YJLoginManager getInstance() {
        // The whole check-and-create runs under the class lock, so only one instance is created.
        if (instance == null) {
            instance = new YJLoginManager();
        }
        return instance;
    }

    /**
     * ログイン確認.
     *
     * @return ログイン中かどうか
     */
    public static boolean isLoggedIn(@NonNull final Context applicationContext) {
        final Context context = applicationContext.getApplicationContext();

        boolean isLoggedIn = false;
        // Both conditions are needed: an unexpired session alone is not enough if AccountPrefs
        // reports that login is unavailable.
        if (YJLoginManager.hasValidSession(context)
                && AccountPrefs.isLoginAvailable(context)) {
            isLoggedIn = true;
        }

        return isLoggedIn;
    }

    /**
     * ログインセッションが有効か確認する.
     *
     * @return IdTokenがあり有効期限内の場合true
     */
    public static boolean hasValidSession(@NonNull final Context applicationContext) {
        final Context context = applicationContext.getApplicationContext();
        IdToken idToken = SecretStore.getInstance().getCurrentIdToken(context);
        final long now = TimeUtil.now();
        // True only when an ID token is stored and SessionExpiry judges the session unexpired at
        // the current TimeUtil time.
        return idToken != null
                && !SessionExpiry.isExpired(context, now);
    }

    /**
     * アクセストークンを取得する.
     *
     * @return アクセストークン文字列 ログインしていない場合はnullを返す
     */
    @Nullable
    public static String getAccessToken(@NonNull final Context applicationContext) {
        final Context context = applicationContext.getApplicationContext();
        AccessToken token = SecretStore.getInstance().getCurrentCredential(context);
        // With no stored credential for the current account, the method returns null instead of
        // throwing.
        if (token != null) {
            return token.accessToken;
        }
        return null;
    }

    /**
     * ユーザ属性を取得する.
     *
     * @param applicationContext Context
     * @return ユーザ属性情報
     */
    @Nullable
    public static UserInfoObject getUserInfo(@NonNull final Context applicationContext) {
        final Context context = applicationContext.getApplicationContext();
        SecretStore secretStore = SecretStore.getInstance();
        // Locks the object SecretStore.getInstance() returns, the same monitor saveUserInfo uses,
        // so reading the current account and its info does not interleave with a save.
        synchronized (secretStore) {
            String accountId = secretStore.getCurrentAccountId(context);
            if (TextUtils.isEmpty(accountId)) {
                return null;
            }
            return secretStore.getUserInfo(context, accountId);
        }
    }

    /**
     * ログアウトを実行する.
     *
     * @param applicationContext Context
     * @param accountId ログアウトするアカウントのID
     * @param loginCallback 処理後の結果通知
     */
    @UiThread
    public static void logout(@NonNull final Context applicationContext,
                              @NonNull final String accountId,
                              @Nullable final LogoutCallback loginCallback) {
        final Context context = applicationContext.getApplicationContext();
        SecretStore secretStore = SecretStore.getInstance();
        final String currentAccountId = secretStore.getCurrentAccountId(context);
        // The match ignores case; a null current account never matches, so the call goes to the
        // stored-account branch.
        if (accountId.equalsIgnoreCase(currentAccountId)) {
            // 現在利用中のアカウントの場合は、API通信
            LogoutLauncher.launch(context, new LogoutTask(
                    secretStore, context, accountId, applicationContext, loginCallback));
        } else {
            // 利用中でない別アカウントの場合は、ストレージから削除
            final String matchedAccountId =
                    AccountIdUtil.find(accountId, secretStore.getAccountIds(applicationContext));
            // For an account that is not current, nothing is sent to the server, and the callback
            // runs synchronously on the calling thread.
            if (matchedAccountId != null) {
                secretStore.clearAccountData(context, accountId);
                secretStore.removeAccount(applicationContext, accountId);
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            } else {
                // A missing account is reported through onFailure, not by throwing.
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
        }
    }

    private void setClientId(@NonNull final String clientId) {
        this.clientId = clientId;
    }

    private YJLoginManager() {
    }

    /**
     * カスタムビューを設定する.
     *
     */
    private void setPromotionView(@NonNull final Intent intent) {
        // Stores whatever setPromotionViewInfo last set, which is null if it was never called.
        intent.putExtra("customViewInfo", promotionViewInfo);
    }

    /**
     * ユーザー情報を取得する.
     *
     * @param applicationContext Context
     * @return ユーザ属性情報
     * @throws ApiClientException 例外
     * @throws RefreshTokenException 例外
     */
    @WorkerThread
    @NonNull
    public static UserInfoObject fetchUserInfo(@NonNull final Context applicationContext)
            throws ApiClientException, RefreshTokenException {
        final Context context = applicationContext.getApplicationContext();

        final UserInfoResult result = new UserInfoResult();
        final HttpParameters params = new HttpParameters();
        final HttpHeaders headers = new HttpHeaders();
        final ApiClient client = new ApiClient();
        // Fails fast when no account is current, before any request is sent.
        if (SecretStore.getInstance().getCurrentAccountId(context) == null) {
            throw new ApiClientException("Login status error.", "status is logout.");
        }
        // Both interceptor and authenticator get null callbacks and the application context; the
        // authenticator also receives the manager singleton.
        final ApiInterceptor interceptor = new ApiInterceptor();
        interceptor.callback = null;
        interceptor.context = context;
        client.interceptor = interceptor;
        final ApiAuthenticator authenticator = new ApiAuthenticator();
        authenticator.loginManager = YJLoginManager.getInstance();
        authenticator.callback = null;
        authenticator.context = context;
        client.authenticator = authenticator;
        params.put("schema", "openid");
        final String url = AppConfig.signInUrl("https://userinfo.yahooapis.jp/yconnect/v2/attribute");
        // The parameters are built before the request, so the "schema=openid" pair is part of the
        // GET.
        params.build();
        try {
            client.get(url, params, headers);
        } catch (final IOException ioe) {
            // Only a RefreshTokenException that marks the token invalid reaches the caller as is;
            // every other IOException, including other refresh failures, is wrapped in
            // ApiClientException with the status and headers.
            if (ioe instanceof RefreshTokenException) {
                RefreshTokenException rte = (RefreshTokenException) ioe;
                if (rte.isTokenInvalid()) {
                    throw rte;
                }
            }
            throw new ApiClientException("Failed Request.(status code: " + client.statusCode + " status message: " + client.statusMessage + ")", client.headers.toString());
        }
        result.statusCode = client.statusCode;
        result.statusMessage = client.statusMessage;
        result.headers = client.headers;
        String body = client.body;
        // Any status other than 200 fails; when a WWW-Authenticate header is present, its error
        // and error_description fields form the exception instead of the status line.
        if (result.statusCode != 200) {
            String wwwAuthenticateHeaderValue = result.headers.get("WWW-Authenticate");
            if (wwwAuthenticateHeaderValue == null) {
                throw new ApiClientException("Failed Request.("
                        + "status code: " + result.statusCode + " "
                        + "status message: " + result.statusMessage + ")",
                        result.headers.toString());
            }
            HashMap<String, String> parameters = HeaderParser.parse(wwwAuthenticateHeaderValue);
            throw new ApiClientException(
                    parameters.get("error"),
                    parameters.get("error_description") + " [be thrown by a]"
            );
        }
        // Parse JSON
        try {
            JSONObject jsonObject = new JSONObject(body);
            // The regex escape matches "+", so the first "+81" becomes "0": "+819012345678" turns
            // into "09012345678"; a missing number stays "".
            jsonObject.put("phone_number",
                    jsonObject.optString("phone_number").replaceFirst("\\u002B81", "0"));

            // optString returns "" for absent keys, so every missing attribute becomes an empty
            // string, not null.
            result.userInfo = new UserInfoObject(jsonObject.optString("sub"));
            result.userInfo.setLocale(jsonObject.optString("locale"));
            result.userInfo.setName(jsonObject.optString("name"));
            result.userInfo.setGivenName(jsonObject.optString("given_name"));
            result.userInfo.setGivenNameKanaJp(jsonObject.optString("given_name#ja-Kana-JP"));
            result.userInfo.setGivenNameHaniJp(jsonObject.optString("given_name#ja-Hani-JP"));
            result.userInfo.setFamilyName(jsonObject.optString("family_name"));
            result.userInfo.setFamilyNameKanaJp(jsonObject.optString("family_name#ja-Kana-JP"));
            result.userInfo.setFamilyNameHaniJp(jsonObject.optString("family_name#ja-Hani-JP"));
            result.userInfo.setNickname(jsonObject.optString("nickname"));
            result.userInfo.setPicture(jsonObject.optString("picture"));
            result.userInfo.setEmail(jsonObject.optString("email"));
            result.userInfo.setEmailVerified(jsonObject.optString("email_verified"));
            result.userInfo.setGender(jsonObject.optString("gender"));
            result.userInfo.setBirthdate(jsonObject.optString("birthdate"));
            result.userInfo.setPhoneNumber(jsonObject.optString("phone_number"));
            // The address arrives as a nested object whose text is parsed again; a blank value
            // leaves the address fields unset.
            if (jsonObject.optString("address").trim().length() != 0) {
                JSONObject jsonAddressObject = new JSONObject(jsonObject.optString("address"));
                result.userInfo.setCountry(jsonAddressObject.optString("country"));
                result.userInfo.setPostalCode(jsonAddressObject.optString("postal_code"));
                result.userInfo.setRegion(jsonAddressObject.optString("region"));
                result.userInfo.setLocality(jsonAddressObject.optString("locality"));
                result.userInfo.setStreetAddress(jsonAddressObject.optString("street_address"));
            }
            // The stored raw JSON is the modified object, so it contains the rewritten phone
            // number.
            result.userInfo.setRawJson(jsonObject);
        } catch (JSONException e) {
            throw new ApiClientException(
                    "JSON error when converted UserInfo response to JSON.",
                    e.getMessage() + " [be thrown by b]");
        }
        return result.userInfo;
    }

    /**
     * ユーザー情報を保存する.
     *
     * @param applicationContext Context
     * @param userInfoObject 保存するユーザ属性情報
     */
    public static void saveUserInfo(@NonNull final Context applicationContext,
                                    @NonNull final UserInfoObject userInfoObject) {
        final Context context = applicationContext.getApplicationContext();
        SecretStore secretStore = SecretStore.getInstance();
        // Same lock as getUserInfo; with no current account, or a null info object, the method
        // returns without saving.
        synchronized (secretStore) {
            String accountId = secretStore.getCurrentAccountId(context);
            if (TextUtils.isEmpty(accountId)) {
                return;
            }
            if (userInfoObject == null) {
                return;
            }
            // 保存
            secretStore.saveUserInfo(context, accountId, userInfoObject);
        }
    }

    /**
     * Joins the scopes with single spaces: ("openid", "profile") gives "openid profile", and no
     * arguments give "".
     */
    public final void setScope(@NonNull final String... scopes) {
        StringBuilder sb = new StringBuilder();
        String delim = "";
        for (final String scope : scopes) {
            sb.append(delim);
            sb.append(scope);
            delim = " ";
        }
        scope = sb.toString();
    }

    /**
     * ChromeZeroTapLoginを有効にする.
     */
    public final void enableChromeZeroTapLogin() {
        enableChromeZeroTapLogin = true;
    }

    /**
     * 自動ログイン.
     */
    public final boolean isCarrierLogin() {
        return carrierLogin;
    }

    /**
     * client_id取得.
     *
     * @return client_id
     */
    @Nullable
    public final String getClientId() {
        return clientId;
    }

    /**
     * CustomUriScheme.
     *
     * @return CustomUriScheme
     */
    @Nullable
    public final String getCustomUriScheme() {
        return customUriScheme;
    }

    /**
     * ChromeZeroTapLoginを使用するかどうかを取得する.
     *
     * @return ChromeZeroTapLoginを使用するかどうか
     */
    public final boolean isChromeZeroTapLoginEnabled() {
        return enableChromeZeroTapLogin;
    }

    /**
     * 本人確認の訴求オプションを取得.
     *
     * @return 本人確認の訴求のオプション
     */
    public final LocalAuthPromotionOptions getLocalAuthenticationPromotionOptions() {
        return localAuthenticationPromotionOptions;
    }

    /**
     * LiveData 取得.
     *
     * @return LiveData
     */
    public LiveData<Map<String, Object>> getLiveData() {
        // Throws if initialize has not run yet, because notification is still null then.
        return notification.eventsLiveData;
    }

    /**
     * 通知転送
     *
     * @return EventForwarder
     */
    @Nullable
    public final EventForwarder getNotification() {
        return notification;
    }

    /**
     * ログイン通知有効フラグを取得する.
     *
     * @return ログイン通知有効フラグ
     */
    public final boolean isNotifyLogin() {
        return notifyLogin;
    }

    /**
     * アクセストークンが有効期限切れかどうか判断する.
     *
     * @param applicationContext Context
     * @return 有効期限切れの場合true それ以外はfalseを返す
     */
    public boolean isAccessTokenExpired(@NonNull final Context applicationContext) {
        final Context context = applicationContext.getApplicationContext();
        boolean isExpired = false;
        final AccessToken token = SecretStore.getInstance().getCurrentCredential(context);
        if (token != null) {
            // Expired only when the expiry is strictly in the past; with no stored token the
            // result is false.
            isExpired = (token.expirationTime - TimeUtil.now()) < 0;
        }
        return isExpired;
    }

    /**
     * Scopeを取得する.
     *
     * @return Scope
     */
    @Nullable
    public final String getScope() {
        return scope;
    }

    public final CustomizeViewInfo getSelectYidViewInfo() {
        return selectYidViewInfo;
    }

    /**
     * Promotionを見るためのIntent.
     *
     * @return Intent
     */
    public final Intent getPromotionIntent(@NonNull final Context applicationContext) {
        // The Intent carries the promotion view info under "customViewInfo" for
        // ShowPromotionViewActivity.
        Intent intent = new Intent(applicationContext.getApplicationContext(), ShowPromotionViewActivity.class);
        setPromotionView(intent);
        return intent;
    }

    /**
     * 初期化.
     *
     * @param applicationContext Context
     * @param customUriScheme    CustomUriScheme
     */
    public final synchronized void initialize(@NonNull final Context applicationContext,
                                              @NonNull final String customUriScheme) {
        final Context context = applicationContext.getApplicationContext();
        // Client ID and URI scheme are set on every call, before the one-time check, so a later
        // call can change the scheme.
        setClientId("YOUR_CLIENT_ID");
        setCustomUriScheme(customUriScheme);
        // Later calls stop here, keeping the scope, flags, options and EventForwarder from the
        // first call.
        if (sdkInitialized) {
            return;
        }
        setScope("openid", "profile");
        notifyLogin = true;
        // 自動ログインかどうか.
        carrierLogin = true;
        //ChromeZeroTapLoginを使用するかどうかを設定する.
        enableChromeZeroTapLogin = false;

        localAuthenticationPromotionOptions = new LocalAuthPromotionOptions();

        notification = new EventForwarder();

        // The flag is set before migration starts, so a repeated call cannot start a second
        // migration thread.
        sdkInitialized = true;
        final SecretStore secretStore = SecretStore.getInstance();
        secretStore.migrate(context);
        final AccountStore commonStore = secretStore.getCommonStore(applicationContext);
        // The migration thread is skipped only when the migrated marker is true and the stored key
        // value is non-empty; in every other case a new KeyMigrationTask runs.
        if (commonStore.preferences.getBoolean("keystore_migrated", false)) {
            String keyValue;
            synchronized (commonStore) {
                keyValue = commonStore.getString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
            }
            if (!TextUtils.isEmpty(keyValue)) {
                return;
            }
        }
        final Thread migrationThread = new Thread(new KeyMigrationTask(applicationContext));
        // CrashKeyReporter receives this manager and handles any exception that escapes the
        // migration thread.
        migrationThread.setUncaughtExceptionHandler(new CrashKeyReporter(applicationContext, this));
        migrationThread.start();
    }

    /**
     * Coalesces concurrent refresh requests: the first caller refreshes and gets the ResultCode,
     * while callers arriving during the refresh get null and learn the outcome only through their
     * callback.
     */
    @WorkerThread
    @Nullable
    public final ResultCode requestRefreshToken(@NonNull final Context applicationContext,
                                                @NonNull ResultCallback listener) {
        final Context context = applicationContext.getApplicationContext();
        boolean doRefresh = false;

        synchronized (mLockObj) {
            // The listener is queued under the lock, so the refreshing thread also calls it,
            // including the first caller's own listener.
            refreshTokenListenerList.add(listener);

            // 実行中でなければリフレッシュする
            if (!isRefreshTokenRunning) {
                doRefresh = true;
                isRefreshTokenRunning = true;
            }
        }

        int value;
        if (doRefresh) {
            // 再チェック及び、リフレッシュ
            try {
                refreshToken(context);
                // 0 also covers the case where refreshToken returned early because no account is
                // current.
                value = 0;
            } catch (RefreshTokenException e) {
                // 10 marks an invalid token and 11 any other refresh failure.
                if (e.isTokenInvalid()) {
                    value = 10;
                } else {
                    value = 11;
                }
            }

            ResultCode resultCode = new ResultCode();
            resultCode.value = value;
            // リフレッシュトークン実行後リスナーコールバック実行
            synchronized (mLockObj) {
                // Callbacks run while mLockObj is held, so new requests wait until every queued
                // listener has been called.
                for (ResultCallback callback : refreshTokenListenerList) {
                    callback.onResult(resultCode);
                }

                // リストクリア（ロックの中で実行）
                isRefreshTokenRunning = false;
                refreshTokenListenerList.clear();
            }
            return resultCode;
        }

        return null;
    }

    /**
     * アクセストークン更新.
     *
     * @param applicationContext Context.
     * @throws RefreshTokenException 例外
     */
    @WorkerThread
    public final void refreshToken(@NonNull final Context applicationContext) throws RefreshTokenException {
        // Locks the manager, the same monitor that the synchronized getValidAccessToken takes, so
        // refreshes do not overlap.
        synchronized (this) {
            final Context context = applicationContext.getApplicationContext();
            String accountId = SecretStore.getInstance().getCurrentAccountId(context);
            // With no current account there is nothing to refresh, and the method returns without
            // error.
            if (accountId == null) {
                return;
            }
            getValidAccessToken(context, accountId);
        }
    }

    /**
     * 有効なアクセストークンを取得する. 期限が近い場合はリフレッシュトークンで更新する.
     *
     * @param applicationContext Context.
     * @param accountId アカウントID
     * @return アクセストークン
     * @throws RefreshTokenException 例外
     */
    @WorkerThread
    @Nullable
    public final synchronized String getValidAccessToken(@NonNull final Context applicationContext,
                                                         @NonNull final String accountId)
            throws RefreshTokenException {
        final Context context = applicationContext.getApplicationContext();

        SecretStore secretStore = SecretStore.getInstance();
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }

        // 未ログインの場合は認可をリクエストしない.
        final List<String> accountIds = secretStore.getAccountIds(context);
        // Only stored accounts are refreshed, so an unknown ID returns null without any network
        // request.
        if (accountIds == null || !accountIds.contains(accountId)) {
            return null;
        }

        final AccessToken token = secretStore.getCredential(context, accountId);
        if (token == null) {
            return null;
        }

        // The stored token is reused only if it stays valid for at least another 3600: with expiry
        // 10000, now 5000 gives 1400 and is reused, while now 7000 gives -600 and triggers a
        // refresh.
        long remaining = token.expirationTime - (TimeUtil.now() + 3600);
        if (remaining >= 0) {
            return token.accessToken;
        }

        String refreshToken = token.refreshToken;

        final RefreshTokenRequest request = new RefreshTokenRequest(this.clientId);
        request.refreshToken = refreshToken;
        request.refreshAccessToken();
        // Session expiry is checked against the server time returned with the refresh, not the
        // device clock.
        if (!SessionExpiry.isExpired(context, request.serverTime)) {
            long now = (new Date()).getTime() / 1000;
            // 期限を60秒短くする
            long expiration = now + request.token2.expirationTime - 60L;
            AccessToken newToken = new AccessToken(request.token2.accessToken, expiration);
            // Only the new access token and its expiry are saved; the refresh token is not part of
            // the saved credential.
            secretStore.saveCredential(context, accountId, newToken);
        } else {
            // An expired session fails the refresh with error "expired_idToken" and code "702",
            // and nothing is saved.
            String message = "IdToken is expired. [be thrown by " + TAG + "]";
            RefreshTokenException ex = new RefreshTokenException(message);
            ex.error = "expired_idToken";
            ex.errorDescription = message;
            ex.errorCode = "702";
            throw ex;
        }

        return request.token2.accessToken;
    }

    public final void clearNotificationListener() {
        // Requires initialize to have created notification first.
        notification.listener = null;
    }

    public final void setNotificationListener(@NonNull final LoginListener listener) {
        notification.listener = listener;
    }

    /**
     * カスタムビューを設定する.
     *
     */
    public final void setPromotionViewInfo(@NonNull final CustomizeViewHolder holder) {
        // Takes the holder's view info; getPromotionIntent then passes it to the promotion
        // activity.
        promotionViewInfo = holder.customizeViewInfo;
    }

    /**
     * カスタムUriScheme をセットする.
     *
     */
    private void setCustomUriScheme(@NonNull final String customUriScheme) {
        this.customUriScheme = customUriScheme;
    }

    // Short names the callers use (the SDK's shrunk names) for the members above.
    public static final int c = logLevel;
    /** snonce of the login in progress. */
    public String a;
    /** PKCE code_verifier of the login in progress. */
    public String b;

    /**
     * Each of these short-named members delegates to the method above it with the same arguments,
     * so its behaviour is that method's.
     */
    public static boolean n(@NonNull final Context context) { return isLoggedIn(context); }
    public static boolean o(@NonNull final Context context) { return hasValidSession(context); }
    @Nullable public static String p(@NonNull final Context context) { return getAccessToken(context); }
    @Nullable public static UserInfoObject q(@NonNull final Context context) { return getUserInfo(context); }
    @WorkerThread @NonNull public static UserInfoObject w(@NonNull final Context context)
            throws ApiClientException, RefreshTokenException { return fetchUserInfo(context); }
    public static void x(@NonNull final Context context, @NonNull final UserInfoObject userInfo) { saveUserInfo(context, userInfo); }
    public final void a() { enableChromeZeroTapLogin(); }
    public final boolean b() { return isCarrierLogin(); }
    @Nullable public final String c() { return getClientId(); }
    @Nullable public final String d() { return getCustomUriScheme(); }
    @Nullable public final EventForwarder h() { return getNotification(); }
    @Nullable public final EventForwarder getEventForwarder() { return getNotification(); }
    public final boolean i() { return isNotifyLogin(); }
    @Nullable public final String j() { return getScope(); }
    public final Intent l(@NonNull final Context context) { return getPromotionIntent(context); }
    public final void m(@NonNull final Context context, @NonNull final String customUriScheme) { initialize(context, customUriScheme); }
    @WorkerThread @Nullable public final ResultCode s(@NonNull final Context context, @NonNull final ResultCallback listener) { return requestRefreshToken(context, listener); }
    @WorkerThread public final void t(@NonNull final Context context) throws RefreshTokenException { refreshToken(context); }
    public final void v() { clearNotificationListener(); }
    public final void y(@NonNull final LoginListener listener) { setNotificationListener(listener); }
    public final void z(@NonNull final CustomizeViewHolder holder) { setPromotionViewInfo(holder); }
    /**
     * Replaces the options object created by initialize, and does so without an initialization
     * check.
     */
    public final void A(@NonNull final LocalAuthPromotionOptions options) { localAuthenticationPromotionOptions = options; }
}
