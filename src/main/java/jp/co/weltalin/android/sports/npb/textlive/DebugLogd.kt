package jp.co.weltalin.android.sports.npb.textlive

import android.util.Log

/**
 * Debug log of the calling method's name, followed by the message when one is given.
 */
fun logd(message: String? = null) {
    val caller = Throwable().stackTrace.drop(1).firstOrNull { it.methodName != "logd\$default" }?.methodName ?: ""
    Log.d("TextLive", if (message == null) caller else "$caller: $message")
}
