/*
 * Extends LoginCallbacks so that, after the parent's logout-failure handling runs, a failure of
 * type DELETE_ID also posts a BooleanFlag event with enabled set to true on the default EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top;

import org.greenrobot.eventbus.EventBus;
import events.BooleanFlag;
import jp.co.weltalin.android.sports.npb.textlive.LoginCallbacks;
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;

public final class LogoutHandler extends LoginCallbacks {
    @Override
    public void onLogoutFailed(LogoutTypeDetail logoutTypeDetail) {
        super.onLogoutFailed(logoutTypeDetail);
        if (logoutTypeDetail == LogoutTypeDetail.DELETE_ID) {
            final BooleanFlag event = new BooleanFlag(0);
            event.enabled = true;
            EventBus.getDefault().post(event);
        }
    }
}
