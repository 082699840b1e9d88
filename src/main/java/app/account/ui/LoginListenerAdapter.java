/*
 * Empty bodies for 17 of the interface's callbacks; concrete subclasses must still implement
 * onLoginSuccess, onLoginFailed, onLogoutSuccess and onLogoutFailed. Only onCookieIssueError and
 * onError may be overridden, while the rest are final, so adapter subclasses cannot react to
 * onReady, onConfirmationShown or onLoginSuccessForWebView.
 */
package app.account.ui;

import jp.co.weltalin.yconnect.sso.IssueCookieError;

public abstract class LoginListenerAdapter implements LoginListener {
    @Override
    public final void onLoginStarted() {
    }

    @Override
    public final void onConfirmationShown() {
    }

    @Override
    public void onCookieIssueError(IssueCookieError error) {
    }

    @Override
    public final void onLoginSuccessForWebView() {
    }

    @Override
    public void onError() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    @Deprecated
    public final void onAuthStarted() {
    }

    @Override
    @Deprecated
    public final void onAuthFinished() {
    }

    @Override
    public final void onLoginCancelled() {
    }

    @Override
    public final void onLoginNotified() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void onLogoutStarted() {
    }

    @Override
    public final void onLoginCanceled() {
    }

    @Override
    public final void onLogoutFinished() {
    }

    @Override
    public final void onTokenUpdated() {
    }
}
