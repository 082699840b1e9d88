/*
 * Carries the response fields that LatencyLogSender needs, including the URL whose absence turns
 * reporting off.
 */
package app.adsdk.measurement

import app.ads.AdResponseData

internal data class ResponseInfoData(
    val requestId: String?,
    val adNum: Int,
    val adtype: String?,
    val latencyLogUrl: String?,
    val responseCode: Int?
) {
    /**
     * Copies the five fields one by one from an AdResponseData, so later changes to that object do
     * not affect this snapshot.
     */
    constructor(adResponse: AdResponseData) : this(
        requestId = adResponse.requestId,
        adNum = adResponse.adNum,
        adtype = adResponse.adType,
        latencyLogUrl = adResponse.latencyLogUrl,
        responseCode = adResponse.responseCode
    )
}
