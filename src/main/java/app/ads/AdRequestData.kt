/*
 * Bundles everything needed to request an ad for one ad unit, including the Android Context and an
 * optional listener. Equality, hashing and the string form cover all constructor fields plus the
 * fixed SDK version name.
 */
package app.ads

import android.content.Context

class AdRequestData(
    val context: Context,
    val adUnitId: String,
    val accessToken: String?,
    val bucketId: String?,
    val customParameter: Map<String, String>?,
    val themeType: Int,
    val ifaFromService: String?,
    val optoutFromService: Boolean?,
    val targetEndPoint: String?,
    val isDebug: Boolean,
    val listener: AdListener?
) {
    /**
     * Set from a literal rather than from the constructor, so every instance holds the same value
     * and this field never makes two instances unequal.
     */
    val sdkVersionName: String = "8.32.1"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRequestData) return false

        // Context and listener are compared with their own equals, so whether two requests match
        // depends on how those types define equality.
        if (context != other.context) return false
        if (adUnitId != other.adUnitId) return false
        if (accessToken != other.accessToken) return false
        if (sdkVersionName != other.sdkVersionName) return false
        if (bucketId != other.bucketId) return false
        // Map equality compares entries rather than insertion order, so two custom parameter maps
        // holding the same pairs are equal.
        if (customParameter != other.customParameter) return false
        if (themeType != other.themeType) return false
        if (ifaFromService != other.ifaFromService) return false
        if (optoutFromService != other.optoutFromService) return false
        if (targetEndPoint != other.targetEndPoint) return false
        if (isDebug != other.isDebug) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + adUnitId.hashCode()
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + sdkVersionName.hashCode()
        result = 31 * result + (bucketId?.hashCode() ?: 0)
        result = 31 * result + (customParameter?.hashCode() ?: 0)
        result = 31 * result + themeType
        result = 31 * result + (ifaFromService?.hashCode() ?: 0)
        result = 31 * result + (optoutFromService?.hashCode() ?: 0)
        result = 31 * result + (targetEndPoint?.hashCode() ?: 0)
        // isDebug is folded in as 1 or 0, unlike optoutFromService above, which uses
        // Boolean.hashCode() and adds 0 only when it is null.
        result = 31 * result + (if (isDebug) 1 else 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdRequestData(context=$context, adUnitId=$adUnitId, accessToken=$accessToken, " +
                "sdkVersionName=$sdkVersionName, bucketId=$bucketId, customParameter=$customParameter, " +
                "themeType=$themeType, ifaFromService=$ifaFromService, optoutFromService=$optoutFromService, " +
                "targetEndPoint=$targetEndPoint, isDebug=$isDebug, listener=$listener)"
    }
}
