/*
 * Runs after the logout delay and, if nothing has finished the logout yet, stops the page load and
 * reports an outcome from the stored login state.
 */
package app.login;

import android.content.Context;
import android.webkit.WebView;

import prefs.AccountPrefs;
import jp.co.weltalin.yconnect.YJLoginManager;

/**
 * Ends the logout page load when it has not finished in time.
 */
public final class TimeoutTask implements Runnable {
	public final LogoutLauncher.LogoutState state;
	public final WebView webView;
	public final Context context;
	public final LogoutCallback callback;

	public TimeoutTask(LogoutLauncher.LogoutState state,
				WebView webView,
				Context context,
				LogoutCallback callback) {
		this.state = state;
		this.webView = webView;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		LogoutLauncher.LogoutState state = this.state;

		if (!state.finished) {
			state.finished = true;
			this.webView.stopLoading();

			int ignored = YJLoginManager.c;

			// A timeout is not automatically a failure: if the account no longer reads as logged
			// in, the logout still counts as successful.
			if (AccountPrefs.isLoggedIn(this.context)) {
				LogoutCallback callback = this.callback;

				if (callback != null) {
					callback.onFailure();
				}
			} else {
				LogoutCallback callback = this.callback;

				if (callback != null) {
					callback.onSuccess();
				}
			}

			// Runs on both branches, matching the client's success path.
			AccountPrefs.clearPending();
		}
	}
}
