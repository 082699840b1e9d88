/*
 * Watches the logout WebView for the completion URL or a load error and reports the result through
 * the LogoutCallback. It shares a LogoutState with TimeoutTask, so whichever of them sees
 * completion first sets finished and the other does nothing; each outcome also removes the pending
 * timeout.
 */
package app.login;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import prefs.AccountPrefs;
import config.AppConfig;

/**
 * WebViewClient callback adapter
 */
public final class LoginWebViewClient extends WebViewClient {
	public final LogoutLauncher.LogoutState state;
	public final Handler handler;
	public final Runnable timeoutTask;
	public final LogoutCallback callback;

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Newer callback; it delegates to the string overload so both platform paths share one
		// check.
		return shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(AppConfig.signInUrl("https://m.weltalin.co.jp/done"))) {
			LogoutLauncher.LogoutState state = this.state;

			// The finished flag makes success fire at most once, even though both this method and
			// onPageStarted match the same URL.
			if (!state.finished) {
				this.handler.removeCallbacks(this.timeoutTask);

				state.finished = true;

				LogoutCallback callback = this.callback;

				if (callback != null) {
					callback.onSuccess();
				}

				AccountPrefs.clearPending();
			}
		}
		// Loading is never overridden here; the method only observes the URL and returns the
		// superclass result.
		return super.shouldOverrideUrlLoading(view, url);
	}

	public LoginWebViewClient(LogoutLauncher.LogoutState state,
					   Handler handler,
					   TimeoutTask timeoutTask,
					   LogoutCallback callback) {
		this.state = state;
		this.handler = handler;
		this.timeoutTask = timeoutTask;
		this.callback = callback;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Same check as shouldOverrideUrlLoading, so completion is seen whichever callback the
		// WebView raises first.
		if (url.startsWith(AppConfig.signInUrl("https://m.weltalin.co.jp/done"))) {
			LogoutLauncher.LogoutState state = this.state;

			if (!state.finished) {
				this.handler.removeCallbacks(this.timeoutTask);

				state.finished = true;

				LogoutCallback callback = this.callback;

				if (callback != null) {
					callback.onSuccess();
				}

				AccountPrefs.clearPending();
			}
		}
	}

	@Override
	public final void onReceivedError(WebView view,
									  WebResourceRequest request,
									  WebResourceError error) {
		// Failures of subresources such as images or scripts are ignored; only a main-frame error
		// ends the logout.
		if (!request.isForMainFrame()) {
			return;
		}

		this.handler.removeCallbacks(this.timeoutTask);

		LogoutCallback callback = this.callback;

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public final void onReceivedError(WebView view,
									  int errorCode,
									  String description,
									  String failingUrl) {
		// This older overload has no request to inspect, so every error it reports counts as a
		// failure.
		this.handler.removeCallbacks(this.timeoutTask);

		LogoutCallback callback = this.callback;

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public final void onReceivedSslError(WebView view,
										 SslErrorHandler handler,
										 SslError error) {
		// An SSL error also counts as a failure and cancels the timeout.
		this.handler.removeCallbacks(this.timeoutTask);

		LogoutCallback callback = this.callback;

		if (callback != null) {
			callback.onFailure();
		}
	}
}
