package prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

import app.secretstore.SecretStore;
import storage.PkceStorage;

/**
 * One account's entries. Made with a name, it is the older per-account file "YConnectSecret4" +
 * name; made with a uuid and a version, it is the shared account file, whose keys end in "_" + uuid.
 */
public class AccountPrefs extends AccountStore {

    public static final String ACCOUNT_FILE = "d9e396d683af4a394e2a36d34b930c071eb653395296d6b204e893b76941728";

    public final String accessTokenKey;
    public final String expirationKey;
    public final String refreshTokenKey;
    public final String idTokenKey;
    public final String userInfoKey;

    public AccountPrefs(Context context, String name) {
        this.preferences = context.getSharedPreferences("YConnectSecret4" + name.toLowerCase(), Context.MODE_PRIVATE);
        this.accessTokenKey = "60d2b401ce74af5ea13dd550c705eb8519d593ae701bc4178857ab0a68134360";
        this.expirationKey = "bd61241f476845ca9c0c2d68004ae8c1857848c8b0804e552cd4b3fb780a735f";
        this.refreshTokenKey = "9d9c7d6ba30f8ae9f26458989101416db853a153f50ada3eaaf9d1f9d0033438";
        this.idTokenKey = "e0d605a497e07b3764625c40f646826c4aaf9e293af304c235ca2a56033523fa";
        this.userInfoKey = "f71e428122f8e223d6c090f561c50a34c5c592b76eed12e27443664afc54ba1b";
    }

    public AccountPrefs(Context context, String uuid, int version) {
        this.preferences = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE);
        String suffix = "_" + uuid;
        this.accessTokenKey = "60d2b401ce74af5ea13dd550c705eb8519d593ae701bc4178857ab0a68134360" + suffix;
        this.expirationKey = "bd61241f476845ca9c0c2d68004ae8c1857848c8b0804e552cd4b3fb780a735f" + suffix;
        this.refreshTokenKey = "9d9c7d6ba30f8ae9f26458989101416db853a153f50ada3eaaf9d1f9d0033438" + suffix;
        this.idTokenKey = "e0d605a497e07b3764625c40f646826c4aaf9e293af304c235ca2a56033523fa" + suffix;
        this.userInfoKey = "f71e428122f8e223d6c090f561c50a34c5c592b76eed12e27443664afc54ba1b" + suffix;
    }

    /** Removes this account's id token. */
    public final void clearIdToken() {
        remove(idTokenKey);
    }

    /** Sets up a sign-in WebView: JavaScript, DOM storage and cookies (also third-party). */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /** Same as configureWebView. */
    public static void prepareWebView(WebView webView) {
        configureWebView(webView);
    }

    /** Clears the WebView's cache, history and form data (cookies stay). */
    public static void clearWebData(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
    }

    /** Whether the current account has a stored credential. */
    public static boolean isLoginAvailable(Context context) {
        return SecretStore.getInstance().getCurrentCredential(context) != null;
    }

    /** Whether the WebView still holds a web session (cookies) of the sign-in site. */
    public static boolean isLoggedIn(Context context) {
        String cookies = CookieManager.getInstance().getCookie(LOGIN_COOKIE_URL);
        return cookies != null && !cookies.isEmpty();
    }

    /** Writes the cookie changes of a finished web flow (such as the logout page) to storage. */
    public static void clearPending() {
        CookieManager.getInstance().flush();
    }

    /** Forgets the state and nonce of the authorization request that has ended. */
    public static void reset() {
        synchronized (PkceStorage.class) {
            PkceStorage.state = null;
            PkceStorage.nonce = null;
        }
    }

    /** Same as reset, at the end of an account switch. */
    public static void clearSwitchingState() {
        reset();
    }

    public static String getNonce(Context context) {
        return SecretStore.getInstance().getNonce(context);
    }

    /** The sign-in site whose web session cookies the app keeps in the WebView cookie store. */
    public static final String LOGIN_COOKIE_URL = "https://login.weltalin.co.jp";

    /** The Cookie header the WebView would send to the sign-in site, or null. */
    public static String getCookieHeader(Context context) {
        return CookieManager.getInstance().getCookie(LOGIN_COOKIE_URL);
    }

    /** Stores Set-Cookie values from the sign-in site in the WebView cookie store. */
    public static void saveCookies(Context context, List<String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(LOGIN_COOKIE_URL, cookie);
        }
        cookieManager.flush();
    }

    /** The Cookie header for these Set-Cookie values: their name=value parts, joined with "; ". */
    public static String toCookieHeader(List<String> cookies) {
        StringBuilder header = new StringBuilder();
        for (String cookie : cookies) {
            if (header.length() > 0) header.append("; ");
            header.append(cookie.split(";", 2)[0].trim());
        }
        return header.toString();
    }

    /** Same as saveCookies, after an account switch. */
    public static void saveAccounts(Context context, List<String> cookies) {
        saveCookies(context, cookies);
    }
}
