package app.match

import json.JsonKey

/**
 * The item itself is nullable, so reading any section starts with a null check here.
 */
class FeedResponse(
    @JsonKey("Item") val item: Item?
) {

    /**
     * Each property binds one short key of the feed payload to its section. Every section is
     * nullable, so callers must check each one separately rather than assume a complete payload.
     */
    data class Item(
        @JsonKey("sb") val scoreBoardResponse: ScoreBoardResponse?,
        @JsonKey("main") val mainResponse: MainResponse?,
        @JsonKey("sub") val subResponse: SubResponse?,
        @JsonKey("boi") val boi: BoiResponse?,
        @JsonKey("bso") val bsoResponse: BsoResponse?,
        @JsonKey("run") val runnerResponse: RunnerResponse?,
        @JsonKey("pos") val positionResponse: PositionResponse?,
        @JsonKey("pit") val combinationOfPitchesResponse: CombinationOfPitchesResponse?,
        @JsonKey("cond_stat") val conditionsStatsResponse: ConditionsStatResponse?,
        @JsonKey("vs_stat") val vsStatsResponse: VsStatResponse?,
        @JsonKey("his") val pitchingHistoryResponse: HistoryResponse?,
        @JsonKey("hr") val hrResponse: HrResponse?,
        @JsonKey("order") val orderResponse: OrderResponse?,
        @JsonKey("status") val statusResponse: StatusResponse?,
        @JsonKey("archive") val archiveResponse: ArchiveResponse?,
        @JsonKey("battery") val batteryResponse: BatteryResponse?,
        @JsonKey("mvp") val mvpResponse: MvpResponse?,
        @JsonKey("live") val liveResponse: LiveResponse?,
    )

}
