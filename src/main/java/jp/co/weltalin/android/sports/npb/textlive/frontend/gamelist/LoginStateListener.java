package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import events.BooleanFlag;

import java.util.Objects;

import app.account.ui.LoginListenerAdapter;
import org.greenrobot.eventbus.EventBus;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

/**
 * Login success posts BooleanFlag(0). Logout failure posts the no-argument BooleanFlag. Logout
 * success only calls v(). Login failure posts nothing.
 */
public class LoginStateListener extends LoginListenerAdapter {

    @Override
    public final void onLoginSuccess(SSOLoginTypeDetail detail) {
        Objects.toString(detail);
        EventBus.getDefault().post(new BooleanFlag(0));
    }

    @Override
    public final void onLogoutFailed(LogoutTypeDetail detail) {
        YJLoginManager.getInstance().v();
        // Posted on logout failure, not on logout success.
        EventBus.getDefault().post(new BooleanFlag());
    }

    @Override
    public final void onLogoutSuccess(LogoutTypeDetail detail) {
        YJLoginManager.getInstance().v();
    }

    @Override
    public void onLoginFailed(SSOLoginTypeDetail detail) {
        Objects.toString(detail);
    }
}
