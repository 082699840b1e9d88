package sharing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import callback.CompletionCallback
import jp.co.weltalin.yconnect.sdk.ISharedDataService
import jp.co.weltalin.yconnect.sdk.SharedData
import shareddata.SharedDataServices

/**
 * Hands the shared data to the SharedDataService of each other sign-in app in turn (as
 * SharedDataLoader reads it); the callback is told on the main thread once all were tried.
 */
class SharedDataSender(context: Context) {
    private val context: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    fun send(data: SharedData, callback: CompletionCallback) = send(data, callback, 0)

    private fun send(data: SharedData, callback: CompletionCallback, start: Int) {
        val services = SharedDataServices.find(context)
        if (start >= services.size) {
            handler.post { callback.onComplete() }
            return
        }
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                // An app that fails to take the data is skipped.
                runCatching { ISharedDataService.Stub.asInterface(binder).saveSharedData(data) }
                context.unbindService(this)
                send(data, callback, start + 1)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        if (!context.bindService(services[start], connection, Context.BIND_AUTO_CREATE)) {
            send(data, callback, start + 1)
        }
    }
}
