package json

/**
 * One entry of the schedule option's competition list ("C"). Every field may be missing.
 */
data class CompetitionJson(
    @JsonKey("Id") val id: String?,
    @JsonKey("AT") val at: String?,
    @JsonKey("C") val code: String?,
    @JsonKey("GLL") val gll: Link?,
    @JsonKey("GT") val gt: String?,
    @JsonKey("L") val league: String?,
    @JsonKey("MT") val mt: String?,
    @JsonKey("N") val name: String?,
    @JsonKey("T") val type: String?,
    @JsonKey("SLK") val slk: String?,
) {
    data class Link(
        @JsonKey("t") val title: String?,
        @JsonKey("U") val url: String?,
    )
}
