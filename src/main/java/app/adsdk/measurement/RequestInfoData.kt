/*
 * Immutable holder for ad request fields used in latency reports.
 */
package app.adsdk.measurement

internal data class RequestInfoData(
    val adUnitId: String?,
    val urlHost: String?,
    val isTest: Boolean
)
