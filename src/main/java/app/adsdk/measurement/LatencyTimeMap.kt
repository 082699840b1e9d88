/*
 * Stores per-type start times and elapsed times in milliseconds. The owner must assign both maps
 * before use; LatencyMeasurement does this in its init block.
 */
package app.adsdk.measurement

import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType

internal class LatencyTimeMap {
    /**
     * Accessing these maps before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var startTimes: LinkedHashMap<MeasurementType, Long>
    lateinit var elapsedTimes: LinkedHashMap<MeasurementType, Long>

    /**
     * 経過時間マップから指定の経過時間を取得します。
     * 指定項目の経過時間が記録されていない(=計測未完了)場合はnullを返します。
     * @param item 計測項目
     * @return 経過時間
     */
    fun getElapsedTime(item: MeasurementType): Long? {
        return elapsedTimes[item]
    }
}
