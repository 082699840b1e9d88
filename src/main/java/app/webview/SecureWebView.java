/*
 * WebView with fixed settings: JavaScript on, unfocusable, long presses swallowed, third-party
 * cookies accepted, no file access, Safe Browsing on and no cache.
 */
package app.webview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.display.DisplayUtil;
import app.display.WebViewFlags;

/**
 * WebView subclass
 */
public final class SecureWebView extends WebView {
	public SecureWebView(Context context) {
		super(context);

		// resumeTimers acts on every WebView in the process, so it is called only under the shared
		// WebViewFlags lock and only when the flag is set.
		synchronized (WebViewFlags.class) {
			if (WebViewFlags.enabled) {
				resumeTimers();
			}
		}

		this.getSettings()
				.setJavaScriptEnabled(true);

		this.setFocusable(false);

		LongClickBlocker preventLongClickMenuAction = new LongClickBlocker();

		this.setOnLongClickListener(preventLongClickMenuAction);
		this.setInitialScale(context);

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptThirdPartyCookies(this, true);
		this.getSettings()
				.setAllowFileAccess(false);
		this.getSettings()
				.setSafeBrowsingEnabled(true);

		this.getSettings()
				.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	private void setInitialScale(Context context) {
		// The scale is a percentage: a display scale of 2.0 gives 200.
		this.setInitialScale(
				(int) (100.0f * DisplayUtil.getScale(context)));
	}
}
