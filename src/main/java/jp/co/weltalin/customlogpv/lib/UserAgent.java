/*
 * Builds and caches the User-Agent string the library sends. init first loads the platform WebView
 * user agent; if no WebView can be created, it builds a Mozilla-style string from the OS version,
 * locale, model and build ID instead. It then joins that with an optional app-supplied extra
 * string and the fixed YJAd-ANDROID/SDK_VERSION suffix. setExtraString and clearExtraString only
 * mark the cache dirty, and getUserAgent reflects the change only after init runs again, because
 * createUserAgent is called from init alone.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import java.util.Locale;

/**
 * User-Agent 文字列を作成・保持する.
 * ＜webViewUA＞ + 半角スペース + 各アプリ毎の設定した文字列 + YJAd-ANDROID/SDKバージョン
 */
public class UserAgent {
    /**
     * Last built User-Agent; createUserAgent returns it unchanged while mUAChangedFlg is false.
     */
    private String mUserAgent;

    private static final String SDK_VERSION = "1.0.6";
    private static final int EXTRA_UA_MAX_LENGTH = 50;
    /**
     * Requires one or more of the listed characters, so an empty string fails the match and is
     * rejected as well.
     */
    private static final String EXTRA_UA_VALID_CHARACTER = "[0-9a-zA-Z!,\\.\\+\\- _;:\\[\\]/\\(\\)]+";
    /**
     * Holds the validated extra text with a trailing space appended, or null when cleared;
     * createUserAgent turns null into "".
     */
    private String mExtraUserAgentString;
    /**
     * An empty string means not loaded yet, so readyWebViewUserAgent reads the WebView value only
     * once per instance.
     */
    private String mWebViewUA = "";
    /**
     * Starts true so that the first createUserAgent call always builds a string instead of
     * returning the null cache.
     */
    private boolean mUAChangedFlg = true;

    /**
     * 初期化.
     *
     * @param context コンテキスト
     */
    public void init(Context context) {
        // WebView UA 文字列を事前に読み込む
        readyWebViewUserAgent(context);

        // UA文字列を作成
        setUserAgent(createUserAgent(context));
    }

    /**
     * 拡張User-Agentを設定.
     *
     * @param str 拡張User-Agent
     */
    public void setExtraString(String str) {
        // Checks run in the order null, length, then characters; a failed check logs a warning and
        // keeps the previous extra string.
        if (str == null) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is null.");
            return;
        }
        // The limit applies to the caller's text; the stored value can reach 51 characters once
        // the trailing space is added.
        if (str.length() > EXTRA_UA_MAX_LENGTH) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is too long.");
            return;
        }
        if (!str.matches(EXTRA_UA_VALID_CHARACTER)) {
            PvLibLog.warn("Failed to set extra user-agent string. This string contains wrong characters.");
            return;
        }

        // The trailing space separates the extra text from the suffix: with WebView UA "W" and
        // extra "app/1", the result is "W app/1 YJAd-ANDROID/1.0.6".
        mExtraUserAgentString = str + " ";
        mUAChangedFlg = true;
        PvLibLog.debug("Set extra user-agent string: " + mExtraUserAgentString);
    }

    /**
     * 拡張User-Agentをクリア.
     */
    public void clearExtraString() {
        mExtraUserAgentString = null;
        mUAChangedFlg = true;
    }

    /**
     * 取得.
     *
     * @return 設定されているUser-Agent
     */
    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * 設定.
     *
     * @param mUserAgent 設定するUser-Agent
     */
    public void setUserAgent(String mUserAgent) {
        this.mUserAgent = mUserAgent;
    }

    /**
     * WebView UA を事前に読み込む
     */
    private void readyWebViewUserAgent(Context context) {
        // If the fallback itself produced "", the next init tries the WebView again.
        if (!("".equals(mWebViewUA))) return;
        try {
            // Creating a WebView can fail on devices without a usable WebView, so any Throwable
            // switches to the built default string.
            WebView wv = new WebView(context);
            mWebViewUA = wv.getSettings().getUserAgentString();
            wv.destroy();
        } catch (Throwable t) {
            // WebView が使えない場合は既定のUAを作成する
            mWebViewUA = createDefaultUserAgent();
        }
    }

    /**
     * WebView UA を使わない場合のUAを作成する
     * 形式：Mozilla/5.0 (Linux; U; Android [OSバージョン]; [言語-国]; [端末モデル] Build/[ビルドID])
     */
    private String createDefaultUserAgent() {
        try {
            StringBuffer userAgent = new StringBuffer();
            String version = Build.VERSION.RELEASE; // OS version
            // An empty release string is replaced by "1.0" so that the version slot is never
            // blank.
            userAgent.append((0 < version.length()) ? version : "1.0");
            userAgent.append("; ");

            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage();
            if (lang != null) {
                lang = lang.toLowerCase();
                userAgent.append(lang);
                String country = locale.getCountry();
                if (country != null) {
                    country = country.toLowerCase();
                    userAgent.append("-").append(country);
                }
            } else {
                userAgent.append("ja-jp");
            }

            // Empty model and build ID are left out together with their separators.
            String device = Build.MODEL; // device name
            if (0 < device.length()) {
                userAgent.append("; ").append(device);
            }

            String buildId = Build.ID; // build identifier
            if (0 < buildId.length()) {
                userAgent.append(" Build/").append(buildId);
            }

            // For example, release "13", locale en_US, model "M1" and build ID "X1" give
            // "Mozilla/5.0 (Linux; U; Android 13; en-us; M1 Build/X1)".
            return String.format("Mozilla/5.0 (Linux; U; Android %s)", userAgent);
        } catch (Exception e) {
        }
        // Reached only when building failed; the resulting "" lets readyWebViewUserAgent retry on
        // a later init.
        return "";
    }

    /**
     * WebView UA + 半角スペース + 拡張文字列 + YJAd-ANDROID/SDKバージョン でUser-Agentを作成する
     * 変更がなければ作成済みのUser-Agentを返す
     *
     * @param context コンテキスト
     * @return User-Agent文字列
     */
    private String createUserAgent(Context context) {
        // The cache is reused only when nothing changed since the last build and a string already
        // exists.
        if (!mUAChangedFlg && mUserAgent != null) {
            return mUserAgent;
        } else {
            // A cleared extra string becomes "" so that concatenation yields "WebViewUA
            // YJAd-ANDROID/version" rather than containing "null".
            if (mExtraUserAgentString == null) {
                mExtraUserAgentString = "";
            }
            mUserAgent = mWebViewUA + " " + mExtraUserAgentString + "YJAd-ANDROID/" + SDK_VERSION;
            PvLibLog.debug("Phone's user-agent is: " + mUserAgent);
            mUAChangedFlg = false;
            return mUserAgent;
        }
    }
}
