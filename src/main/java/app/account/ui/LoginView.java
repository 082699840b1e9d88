/*
 * Callbacks a login screen receives; BaseLoginActivity implements three and leaves onRetry and
 * onLoginException to subclasses.
 */
package app.account.ui;

import jp.co.weltalin.yconnect.sso.YJLoginException;

public interface LoginView {
    void onRetry();

    void onLoginException(YJLoginException exception);

    void onLoadingStarted();

    void onServiceUrlLoaded(String serviceUrl);

    void onProgressDismissed();
}
