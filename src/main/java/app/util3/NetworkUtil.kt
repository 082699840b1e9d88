/*
 * Reports whether the device's active network uses cellular or Wi-Fi transport, reading its
 * capabilities from ConnectivityManager through the application context.
 */
package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    /**
     * Function for checking network connectivity.
     *
     * @param context current context
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Capabilities are null when no network is active, and that case falls through to false.
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            }
        }
        // Other transports such as Ethernet also give false; only the transport type is checked,
        // not actual internet reachability.
        return false
    }
}
