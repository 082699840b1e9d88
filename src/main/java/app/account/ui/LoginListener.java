/*
 * Callback contract for login, logout, cookie and token events. BaseLoginActivity invokes onReady,
 * onConfirmationShown, onLoginSuccess, onLoginSuccessForWebView and onLoginFailed on its event
 * forwarder's listener, and only when that listener is non-null.
 */
package app.account.ui;

import java.util.EventListener;

import jp.co.weltalin.yconnect.sso.IssueCookieError;
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public interface LoginListener extends EventListener {
    void onConfirmationShown();

    void onLoginCancelled();

    void onLoginNotified();

    void onFinish();

    void onReady();

    void onError();

    void onLoginSuccessForWebView();

    void onClosed();

    void onDialogDismissed();

    void onLoginStarted();

    /**
     * Receives the login type detail of the activity whose handleLoginResult saw a true result and
     * a null service URL.
     */
    void onLoginSuccess(SSOLoginTypeDetail detail);

    void onCookieIssueError(IssueCookieError error);

    void onLoginFailed(SSOLoginTypeDetail detail);

    void onLoginCanceled();

    void onLogoutStarted();

    void onLogoutSuccess(LogoutTypeDetail detail);

    void onLogoutFinished();

    @Deprecated
    public void onAuthStarted();

    @Deprecated
    public void onAuthFinished();

    public void onLogoutFailed(LogoutTypeDetail detail);

    /** The stored v1 tokens were updated to v2 (UpdateToV2TokenActivity). */
    void onTokenUpdated();
}
