/*
 * Login state listener for the game list screen. When login fails, it runs the superclass handling
 * first and then opens the login activity through YConnectTokenRepository for the activity given
 * at construction.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import android.app.Activity;

import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository;
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.LoginStateListener;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public final class LoginGameListObserver extends LoginStateListener {
    public final Activity activity;

    public LoginGameListObserver(YJSNPBLGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginFailed(SSOLoginTypeDetail loginTypeDetail) {
        super.onLoginFailed(loginTypeDetail);
        YConnectTokenRepository.startLoginActivity(activity);
    }
}
