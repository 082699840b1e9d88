package customtab

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Binds the browser's custom tabs service (androidx.browser), warms it up with the URL to come and
 * opens that URL in a custom tab of the session.
 */
class CustomTabsManager private constructor() {
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null
    private var boundContext: Context? = null

    /**
     * Without a browser that has custom tabs, or when binding fails, the callback is told at once
     * that it is disconnected.
     */
    fun connect(context: Context, uri: Uri, callback: CustomTabsConnectionCallback) {
        this.connection?.let { previous -> boundContext?.unbindService(previous) }
        this.connection = null
        boundContext = null
        session = null
        val appContext = context.applicationContext
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0L)
                session = client.newSession(null)?.apply { mayLaunchUrl(uri, null, null) }
                callback.onConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                session = null
                callback.onDisconnected()
            }
        }
        val packageName = getCustomTabsPackage(context)
        if (packageName == null || !CustomTabsClient.bindCustomTabsService(appContext, packageName, connection)) {
            callback.onDisconnected()
        } else {
            this.connection = connection
            boundContext = appContext
        }
    }

    /** Opens the URL in the given browser package; with no intent given, one of the current session. */
    fun openCustomTab(activity: Activity, packageName: String, uri: Uri, customTabsIntent: CustomTabsIntent?) {
        val tab = customTabsIntent ?: CustomTabsIntent.Builder(session).build()
        tab.intent.setPackage(packageName)
        tab.launchUrl(activity, uri)
    }

    companion object {
        private val instance = CustomTabsManager()

        @JvmStatic
        fun getInstance(): CustomTabsManager = instance

        /** The package of a browser that supports custom tabs, or null when there is none. */
        @JvmStatic
        fun getCustomTabsPackage(context: Context): String? = CustomTabsClient.getPackageName(context, null)
    }
}
