package app.textlive.binding

/**
 * The query of the widget's schedule request: the date ("yyyyMMdd") whose games are shown.
 */
class ScheduleWidgetRequest(private val date: String) {
    fun queryParams(): Map<String, String> = mapOf("date" to date)
}
