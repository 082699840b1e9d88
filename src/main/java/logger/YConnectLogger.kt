package logger

import android.util.Log

/** Error log of the sign-in SDK (logcat). */
object YConnectLogger {
    fun error(message: String?) {
        Log.e("YConnect", message ?: "")
    }
}
