package state

/**
 * The teams of the calendar's team picker: the first league on the upper row, the second on the lower.
 */
class ScheduleItems(
    val upperItems: List<ScheduleItem>,
    val lowerItems: List<ScheduleItem>,
) {
    class ScheduleItem(
        val teamId: String,
        val teamName: String,
        val logoUrl: String?,
        val color: String?,
    )
}
