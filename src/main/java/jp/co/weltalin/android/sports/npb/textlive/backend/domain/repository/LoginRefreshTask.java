/*
 * Runnable that calls YJLoginManager.w and then YJLoginManager.x with the application context and
 * w's result. It calls the listener's onComplete only when both return without an
 * ApiClientException or RefreshTokenException. On either exception it returns silently, so the
 * listener is not told of the failure. A null listener is accepted.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import android.content.Context;

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;

public final class LoginRefreshTask implements Runnable {

    public final Context context;
    public final YConnectTokenRepository.LoginCallback listener;

    public LoginRefreshTask(Context context, YConnectTokenRepository.LoginCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        YJLoginManager.getInstance();
        UserInfoObject userInfo;
        // Both calls receive the application context rather than the context passed to the
        // constructor.
        Context context = this.context.getApplicationContext();
        try {
            userInfo = YJLoginManager.w(context);
            // x receives the result of w, so the two calls must stay in this order.
            YJLoginManager.x(context, userInfo);
        } catch (ApiClientException | RefreshTokenException e) {
            Long timestamp = DeliveryUtils.DEFAULT_TIMEOUT;
            return;
        }

        if (listener == null) {
            return;
        }
        listener.onComplete();
    }
}
