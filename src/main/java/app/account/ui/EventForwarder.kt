/*
 * Relays events to an optional LoginListener, ignoring their arguments: login events dismiss a
 * dialog, notifications start logout, and with no listener nothing happens.
 */
package app.account.ui

import androidx.lifecycle.MutableLiveData

class EventForwarder {
    @JvmField var listener: LoginListener? = null
    @JvmField val eventsLiveData: MutableLiveData<Map<String, @JvmSuppressWildcards Any?>> = MutableLiveData()

    fun onLoginEvent(sec: String, yid: String?, xyid: String?) {
        listener?.onDialogDismissed()
    }

    fun onNotification(type: List<*>?, actions: Map<*, *>?) {
        listener?.onLogoutStarted()
    }
}
