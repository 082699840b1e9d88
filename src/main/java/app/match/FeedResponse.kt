/*
 * Maps a match feed JSON payload onto Kotlin objects through Gson: the root holds one optional
 * "Item", which groups every feed section under its own short JSON key.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves item null when the payload has no "Item" key, so callers must null-check before
 * reading any section.
 */
class FeedResponse(
    @SerializedName("Item") val item: Item?
) {

    data class Item(
        @SerializedName("sb") val scoreBoardResponse: ScoreBoardResponse?,
        @SerializedName("main") val mainResponse: MainResponse?,
        @SerializedName("sub") val subResponse: SubResponse?,
        @SerializedName("boi") val boi: BoiResponse?,
        @SerializedName("bso") val bsoResponse: BsoResponse?,
        @SerializedName("run") val runnerResponse: RunnerResponse?,
        @SerializedName("pos") val positionResponse: PositionResponse?,
        @SerializedName("pit") val combinationOfPitchesResponse: CombinationOfPitchesResponse?,
        @SerializedName("cond_stat") val conditionsStatsResponse: ConditionsStatResponse?,
        @SerializedName("vs_stat") val vsStatsResponse: VsStatResponse?,
        @SerializedName("his") val pitchingHistoryResponse: HistoryResponse?,
        @SerializedName("hr") val hrResponse: HrResponse?,
        @SerializedName("order") val orderResponse: OrderResponse?,
        @SerializedName("status") val statusResponse: StatusResponse?,
        @SerializedName("archive") val archiveResponse: ArchiveResponse?,
        @SerializedName("battery") val batteryResponse: BatteryResponse?,
        @SerializedName("mvp") val mvpResponse: MvpResponse?,
        @SerializedName("live") val liveResponse: LiveResponse?,
    )

}
