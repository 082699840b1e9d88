package json

/**
 * One entry of the schedule option's genre list: its id and whether it is shown in the app only.
 */
data class GenreJson(
    @JsonKey("Id") val id: String?,
    @JsonKey("OnlyAppli") val onlyAppli: Boolean?,
)
