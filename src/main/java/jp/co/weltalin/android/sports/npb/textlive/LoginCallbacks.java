/*
 * Login and logout listener whose handlers stringify their argument and then, except on login
 * success, call YJLoginManager.getInstance().v(). Three handlers (onError, onCookieIssueError,
 * onLogoutSuccess) are final. Subclasses can override only login success, login failure and logout
 * failure, and those overrides are expected to call super.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import java.util.Objects;

import app.account.ui.LoginListenerAdapter;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.IssueCookieError;
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public class LoginCallbacks extends LoginListenerAdapter {
    @Override // app.account.ui.LoginListenerAdapter
    public void onLoginSuccess(SSOLoginTypeDetail ssoLoginTypeDetail) {
        // Unlike the other handlers, success does not call v() here. A subclass that needs that
        // call must make it itself.
        Objects.toString(ssoLoginTypeDetail);
    }

    @Override // app.account.ui.LoginListenerAdapter
    public void onLoginFailed(SSOLoginTypeDetail ssoLoginTypeDetail) {
        Objects.toString(ssoLoginTypeDetail);
        YJLoginManager.getInstance().v();
    }

    @Override // app.account.ui.LoginListenerAdapter
    public final void onError() {
        YJLoginManager.getInstance().v();
    }

    @Override // app.account.ui.LoginListenerAdapter
    public final void onCookieIssueError(IssueCookieError issueCookieError) {
        Objects.toString(issueCookieError);
        YJLoginManager.getInstance().v();
    }

    @Override // app.account.ui.LoginListenerAdapter
    public void onLogoutFailed(LogoutTypeDetail logoutTypeDetail) {
        Objects.toString(logoutTypeDetail);
        YJLoginManager.getInstance().v();
    }

    @Override // app.account.ui.LoginListenerAdapter
    public final void onLogoutSuccess(LogoutTypeDetail logoutTypeDetail) {
        Objects.toString(logoutTypeDetail);
        YJLoginManager.getInstance().v();
    }
}
