/*
 * Watches a login WebView for the redirect to the login manager's custom URI scheme. It reports
 * one outcome to its listener: success with the parsed result, or failure on a parse error, a
 * main-frame load error, an SSL error or a 10-second timeout. The reporting paths share the
 * finished flag, so whichever comes first wins and the later ones do nothing. The listener must be
 * an AuthorizationController, because every report casts it.
 */
package app.login.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

import storage.PkceStorage;
import app.account.ui.AuthorizationController;
import config.AppConfig;

public final class LoginWebViewClient extends WebViewClient {

    public static final int DEFAULT_CODE = 0;
    public final YJLoginManager loginManager = YJLoginManager.getInstance();

    public LoginListener listener;
    public boolean finished;

    public LoginWebViewClient(final LoginListener listener) {
        // タイムアウト
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!finished) {
                    finished = true;
                    finishLogin(null);
                }
            }
        };

        // フィールドの初期化
        this.listener = listener;
        finished = false;

        // タイムアウトの設定
        new Handler().postDelayed(timeoutTask, 10000L);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // The value from loginManager.d() is used as the redirect prefix. When it is null, no
        // redirect is ever recognized.
        final String CUSTOM_URI_SCHEME = loginManager.d();

        if (CUSTOM_URI_SCHEME != null) {
            if (url.startsWith(CUSTOM_URI_SCHEME) && !finished) {
                // 認証結果のリダイレクト
                finished = true;
                try {
                    final String state = PkceStorage.getState();
                    final Uri uri = Uri.parse(url);
                    final AuthorizationResult result = LoginActivity.parseAuthorizationResult(uri, CUSTOM_URI_SCHEME, state);
                    ((AuthorizationController)listener).onAuthorizationSucceeded(result);
                    // Dropping the listener after success is safe, because finished already stops
                    // the timeout and error paths.
                    listener = null;
                } catch (final AuthorizationException e) {
                    // The exception's a field is passed on as the error text.
                    finishLogin(e.a);
                }
            }
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Loading stops at the grant URL, and at any page once the login has finished.
        if (url.startsWith(AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/grant"))) {
            view.stopLoading();
        }
        if (finished) {
            view.stopLoading();
        }
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        if (finished) {
            return;
        }

        finishLogin(null);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        // Failures of sub-resources such as images or scripts are ignored. Only a main-frame
        // failure ends the login.
        if (finished || !request.isForMainFrame()) {
            return;
        }

        finishLogin(null);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        if (finished) {
            return;
        }

        finishLogin(null);
    }

    public final void finishLogin(@Nullable final String error) {
        // finished is set before the report, so any callback that fires afterwards skips. listener
        // must still be set at this point.
        finished = true;
        ((AuthorizationController)listener).onAuthorizationFailed(error);
        listener = null;
    }
}
