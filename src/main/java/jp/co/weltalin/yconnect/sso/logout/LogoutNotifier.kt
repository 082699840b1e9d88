/*
 * Reports how a logout ended in two ways: a map with "event" and "logout_type_detail" posted to
 * the events LiveData, and a call on the optional listener.
 */
package jp.co.weltalin.yconnect.sso.logout

import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail

/** Tells the app's login listener and event LiveData how a logout ended. */
internal object LogoutNotifier {

    fun notify(success: Boolean, detail: LogoutTypeDetail) {
        // When h() returns null, nothing is reported at all.
        val forwarder = YJLoginManager.getInstance().h() ?: return
        if (success) {
            forwarder.eventsLiveData.postValue(mapOf("event" to "onLogoutSuccess", "logout_type_detail" to detail))
            forwarder.listener?.onLogoutSuccess(detail)
        } else {
            forwarder.eventsLiveData.postValue(mapOf("event" to "onLogoutFailure", "logout_type_detail" to detail))
            forwarder.listener?.onLogoutFailed(detail)
        }
    }
}
