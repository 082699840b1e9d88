/*
 * Holds the state of one ad request's latency measurement: the request, response and ad info, plus
 * start times and elapsed times per MeasurementType. Callers pair recordStart and recordEnd for
 * each type and set the three info fields. LatencyLogSender then reads all of it.
 */
package app.adsdk.measurement

import android.content.Context
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType

internal class LatencyMeasurement(val context: Context) {
    /**
     * These fields are public to Java callers; LatencyLogSender sends nothing while any of the
     * three is null.
     */
    @JvmField var requestInfo: RequestInfoData? = null
    @JvmField var responseInfo: ResponseInfoData? = null
    @JvmField var adInfo: AdInfoData? = null
    val latencyTimes: LatencyTimeMap

    /**
     * The lateinit maps of LatencyTimeMap are filled here, so they are ready before any record
     * call.
     */
    init {
        val times = LatencyTimeMap()
        times.startTimes = LinkedHashMap()
        times.elapsedTimes = LinkedHashMap()
        latencyTimes = times
    }

    /**
     * 与えられた項目名の計測を開始します。
     * 既に計測開始している場合、リスタート（インターバルのリセット）は行いません。
     * @param item 時間計測の項目
     */
    fun recordStart(item: MeasurementType) {
        if (latencyTimes.startTimes[item] != null) {
            return
        }
        val numTimeStart = System.currentTimeMillis()
        latencyTimes.startTimes[item] = numTimeStart
    }

    /**
     * 与えられた項目名の計測を完了し、計測時間を記録します。
     * 既に計測完了している場合、何も行いません。
     * recordStart()が呼び出されている場合のみ計測記録可能です。
     * @param item 時間計測の項目
     */
    fun recordEnd(item: MeasurementType) {
        // Example: a start at 1000 ms and an end at 1250 ms stores 250. A second end call is
        // ignored, so only the first end counts.
        val numTimeStart = latencyTimes.startTimes[item] ?: return
        if (latencyTimes.getElapsedTime(item) != null) {
            return
        }
        val numTimeEnd = System.currentTimeMillis()
        val elapsedTime = numTimeEnd - numTimeStart
        latencyTimes.elapsedTimes[item] = elapsedTime
    }
}
