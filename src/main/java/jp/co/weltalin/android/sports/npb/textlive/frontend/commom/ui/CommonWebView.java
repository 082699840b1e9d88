/*
 * A WebView that applies fixed settings when it is built and adds a custom request header to every
 * URL load. A user-agent suffix is appended in initSettings and also offered in URL-encoded form.
 * Timer pausing can be turned off by a shared preference.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.android.sports.npb.textlive.R;

public class CommonWebView extends WebView {
    public CommonWebView(final Context context) {
        super(context);
        // Both constructors run initSettings, so every instance gets the same configuration
        // whichever one is used.
        this.initSettings();
    }

    public CommonWebView(final Context context, final AttributeSet set) {
        super(context, set);
        this.initSettings();
    }

    @Override
    public final void loadUrl(@NonNull String s) {
        // Single-argument loads are sent with the edge header as their only extra header.
        super.loadUrl(s, getEdgeHeader());
    }

    @Override
    public final void loadUrl(@NonNull String s, @NonNull Map<String, String> map) {
        // The caller's map is copied and the edge header is merged in last, so it replaces any
        // caller entry with the same name.
        final HashMap<String, String> hashMap = new HashMap<String, String>(map);
        hashMap.putAll(getEdgeHeader());
        super.loadUrl(s, hashMap);
    }

    public static Map<String, String> getEdgeHeader() {
        // A new map is built on each call, so callers can change the result without touching other
        // loads.
        return new HashMap<String, String>() {
            {
                this.put("X-Sportsnavi-App-Category", "baseball");
            }
        };
    }

    public static String getEncodeExtraUA() {
        try {
            // Gives the same suffix initSettings appends to the user agent, URL-encoded as UTF-8;
            // it returns an empty string if the encoding is unsupported.
            return URLEncoder.encode("YJApp-ANDROID jp.co.weltalin.android.sports.npb.textlive" + "/" + "3.5.2", "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            ex.getMessage();
            return "";
        }
    }

    public final void initSettings() {
        final WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setNeedInitialFocus(false);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, so the normal cache rules apply.
        settings.setCacheMode(-1);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // The suffix is appended to the platform's default user agent, not put in its place.
        settings.setUserAgentString(settings.getUserAgentString() + " YJApp-ANDROID jp.co.weltalin.android.sports.npb.textlive" + "/" + "3.5.2");
        this.setWebChromeClient(new WebChromeClient());
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 130 is View.FOCUS_DOWN.
        this.requestFocus(130);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    public final void loadUrlWithReferer(final String s) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Referer", "http://app.example");
        // This goes through the overridden two-argument loadUrl, so the edge header is added next
        // to the Referer.
        this.loadUrl(s, hashMap);
    }

    @Override
    public final void pauseTimers() {
        final Context context = this.getContext();
        // The preference defaults to false, so timers pause unless the user has allowed background
        // web requests; WebView timers are shared by every WebView in the process.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_preference_background_web_request_allowed), false)) {
            super.pauseTimers();
        }
    }
}
