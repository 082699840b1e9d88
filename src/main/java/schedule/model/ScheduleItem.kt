/*
 * Groups one schedule response's type with its optional settings and results.
 */
package schedule.model

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ResponseType

/**
 * With no arguments, an instance has UNKNOWN type and neither item set.
 */
data class ScheduleItem(
    val responseType: ResponseType = ResponseType.UNKNOWN,
    val optionItem: ScheduleOptionItem? = null,
    val resultItem: ScheduleResultItem? = null
)
