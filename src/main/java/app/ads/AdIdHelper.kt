package app.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The advertising id and its limit-tracking flag from Play services; null when they cannot be read. Blocks. */
class AdIdHelper {
    fun getGaid(context: Context): String? = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull()

    fun isLimitAdTracking(context: Context): Boolean? =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled }.getOrNull()
}
