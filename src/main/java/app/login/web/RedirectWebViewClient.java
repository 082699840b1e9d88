/*
 * Drives the in-app login WebView for AuthFlowController. It decides which URLs stay in the
 * WebView and which go to an external browser. It turns the custom-scheme redirect into success or
 * failure, and it shows the error panel on load or SSL errors. All state lives in the host. Either
 * shouldOverrideUrlLoading or onPageStarted may see the redirect first, and the host's finished
 * flag makes the other one do nothing.
 */
package app.login.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Objects;

import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

import storage.PkceStorage;
import app.account.ui.AuthorizationController;
import login.LoginUrlChecker;
import app.util3.NetworkUtil;
import config.AppConfig;

public final class RedirectWebViewClient extends WebViewClient {

    public final AuthFlowController host;

    public RedirectWebViewClient(final AuthFlowController host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Once the login has finished, every navigation is blocked, including a repeat of the
        // redirect.
        if (this.host.finished) {
            return true;
        }

        final String customUriScheme = this.host.loginManager.d();

        // On the redirect, the URL is parsed with the stored state and success is reported.
        // References are then dropped as finish does, but no failure is reported.
        if (customUriScheme != null && url.startsWith(customUriScheme)) {
            this.host.finished = true;
            try {
                final String paramPkceId = PkceStorage.getState();
                final Uri uri = Uri.parse(url);
                final AuthorizationResult result = LoginActivity.parseAuthorizationResult(uri, customUriScheme, paramPkceId);
                final LoginListener listener = this.host.listener;
                // A null listener skips the report, but the cleanup below still runs.
                if (listener != null) {
                    ((AuthorizationController)listener).onAuthorizationSucceeded(result);
                }
                final LinearLayoutWithListener layout = this.host.layout;
                if (layout != null) {
                    layout.a = null;
                }
                this.host.listener = null;
                this.host.activity = null;
                // messageHandler must be non-null here.
                this.host.messageHandler.activity = null;
            } catch (final AuthorizationException e) {
                final String error = e.a;
                this.host.finish(error);
            }
            // Returning true stops the WebView from trying to load the custom-scheme URL itself.
            return true;
        }

        // ログイン完了前の時
        if (url.startsWith("http:") || url.startsWith("https:")) {
            final LoginUrlChecker urlChecker = new LoginUrlChecker(url);

            final String regExp = "https://([\\w-]+\\.)*(" + "login"
                    + "|" + "edit"
                    + "|" + "accounts"
                    + "|" + "id"
                    + "|" + "rdsig"
                    + "|" + "mail"
                    + ")\\.yahoo\\.co\\.jp(:\\d+)?([/?#].*)?";
            // The second pattern accepts http or https hosts ending in whitecloud or softbank,
            // with an optional ".ne", then ".jp". The third accepts the sign-in host by prefix.
            if (url.matches(regExp)
                    || url.matches("(http|https)://([\\w-]+\\.)*(whitecloud|softbank)(\\.ne)?\\.jp(:\\d+)?([/?#].*)?")
                    || url.startsWith(AppConfig.signInUrl("https://login.weltalin.co.jp/"))) {
                final HashMap queryParams = urlChecker.queryParams;
                // An accepted URL stays in the WebView only when sp_browser is absent or not "1",
                // and the URL is not the forgot_acct page. For example, "?sp_browser=1" sends the
                // page to an external browser.
                if ((!queryParams.containsKey("sp_browser") || !((String) queryParams.get("sp_browser")).equals("1"))
                        && !url.startsWith(AppConfig.signInUrl("https://account.edit.weltalin.co.jp/forgot_acct"))) {
                    // The passport error page ends the flow with "passport_error" and is not
                    // loaded.
                    if (url.startsWith(AppConfig.signInUrl("https://login.weltalin.co.jp/passport/v1/error"))) {
                        this.host.finish("passport_error");
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // 上記以外のURLは別ブラウザのインテントを起動して遷移
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Every other http or https URL goes to an outside app in a separate task. This
            // includes accepted hosts that carry sp_browser=1. host.activity must be non-null.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            this.host.activity.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Applies the same redirect handling when the custom-scheme URL starts loading as a page.
        // The finished check keeps it from running twice.
        final String customUriScheme = this.host.loginManager.d();
        if (customUriScheme != null && url.startsWith(customUriScheme) && !this.host.finished) {
            this.host.finished = true;
            try {
                final String paramPkceId = PkceStorage.getState();
                final Uri uri = Uri.parse(url);
                final AuthorizationResult result = LoginActivity.parseAuthorizationResult(uri, customUriScheme, paramPkceId);
                final LoginListener listener = this.host.listener;
                if (listener != null) {
                    ((AuthorizationController)listener).onAuthorizationSucceeded(result);
                }
                final LinearLayoutWithListener layout = this.host.layout;
                if (layout != null) {
                    layout.a = null;
                }
                this.host.listener = null;
                this.host.activity = null;
                this.host.messageHandler.activity = null;
            } catch (final AuthorizationException e) {
                final String error = e.a;
                this.host.finish(error);
            }
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        if (url.startsWith(AppConfig.signInUrl("https://login.weltalin.co.jp/config/login_verify2"))) {
            // Clearing history after these two pages keeps the back key from returning to them.
            view.clearHistory();
        }
        if (url.startsWith(AppConfig.signInUrl("https://carrier.login.weltalin.co.jp/softbank/confirmation/yid"))) {
            view.clearHistory();
        }
        // Loading is stopped at the grant URL, and also once the login has finished.
        if (url.startsWith(AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/grant"))) {
            view.stopLoading();
        }
        if (this.host.finished) {
            view.stopLoading();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        if (this.host.finished) {
            return;
        }
        final int CODE = 999;
        // The offline panel (code 0) is used unless a network is available, in which case the
        // generic panel (999) is shown. host.activity must be non-null.
        int code = 0;
        final boolean connected = NetworkUtil.INSTANCE.isNetworkAvailable(this.host.activity.getApplicationContext());
        if (connected) {
            code = CODE;
        }
        AuthFlowController.showErrorView(this.host, code);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest req, final WebResourceError err) {
        if (this.host.finished) {
            return;
        }

        final int CODE = 999;
        int code = 0;
        err.getErrorCode();
        Objects.toString(req.getUrl());

        // Sub-resource failures are ignored; only a main-frame failure shows the error panel.
        if (!req.isForMainFrame()) {
            return;
        }

        final boolean connected = NetworkUtil.INSTANCE.isNetworkAvailable(this.host.activity.getApplicationContext());
        if (connected) {
            code = CODE;
        }

        AuthFlowController.showErrorView(this.host, code);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // SSL errors show the panel even after finished, unlike load errors. A date-invalid
        // certificate gets the code 2 panel with the date-settings button. Any other SSL error
        // gets the offline panel.
        final boolean hasError = error.hasError(SslError.SSL_DATE_INVALID);
        if (hasError) {
            // SSL通信エラー(日付不正)
            AuthFlowController.showErrorView(this.host, 2);
        } else {
            AuthFlowController.showErrorView(this.host, 0);
        }

        // Message 2 is the same message ProgressWebChromeClient sends when loading completes.
        this.host.messageHandler.sendMessage(this.host.messageHandler.obtainMessage(2));
    }
}
