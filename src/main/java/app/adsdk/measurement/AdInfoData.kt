/*
 * Immutable holder for the ad design code sent with latency reports.
 */
package app.adsdk.measurement

internal data class AdInfoData(
    val designCode: String?
)
