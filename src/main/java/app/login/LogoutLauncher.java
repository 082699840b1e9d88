/*
 * Starts a logout by loading a sign-in URL with a logout query in an off-screen WebView, then
 * waits for LoginWebViewClient or TimeoutTask to report the outcome. Both share one LogoutState
 * and the handler holding the timeout, so the first to finish wins.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import prefs.AccountPrefs;
import jp.co.weltalin.yconnect.YJLoginManager;
import config.AppConfig;

/**
 * Loads the web logout page in a hidden WebView.
 */
public final class LogoutLauncher {
	@UiThread
	@SuppressLint({"SetJavaScriptEnabled"})
	public static void launch(@NonNull Context context,
							  @Nullable LogoutCallback callback) {
		LogoutState state = new LogoutState();
		state.finished = false;

		WebView webView = new WebView(context);
		AccountPrefs.configureWebView(webView);

		webView.resumeTimers();
		webView.clearCache(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings()
				.setJavaScriptEnabled(true);

		TimeoutTask timeoutTask = new TimeoutTask(state, webView, context, callback);

		// Binds to the calling thread's looper, which is why launch must run on the UI thread; the
		// timeout fires 3000 ms later unless a client callback removes it.
		Handler handler = new Handler();
		long timeoutMillis = 3000L;
		handler.postDelayed(timeoutTask, timeoutMillis);

		webView.setWebViewClient(new LoginWebViewClient(state, handler, timeoutTask, callback));

		Uri uri = Uri.parse(AppConfig.signInUrl("https://login.weltalin.co.jp"));

		// Keeps only the scheme and authority of the configured address, then sets the path and
		// adds the yconnect source, the client key from YJLoginManager, and the logout and direct
		// flags.
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(uri.getScheme());
		builder.encodedAuthority(uri.getEncodedAuthority());
		builder.path("config/login");
		builder.appendQueryParameter(".src", "yconnect");
		builder.appendQueryParameter("ckey", YJLoginManager.getInstance().c());
		builder.appendQueryParameter("logout", "1");
		builder.appendQueryParameter(".direct", "1");

		uri = builder.build();

		webView.loadUrl(uri.toString());
	}

	public static final class LogoutState {
		public boolean finished;
	}
}
