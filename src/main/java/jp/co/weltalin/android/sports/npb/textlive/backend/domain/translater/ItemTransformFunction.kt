/*
 * Adapts a Kotlin lambda to java.util.function.Function, so Java callers can map arbitrary values
 * to ScheduleItem.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import state.ScheduleItems
import java.util.function.Function

class ItemTransformFunction(@JvmField val transformer: (Any?) -> ScheduleItems.ScheduleItem): Function<Any?, ScheduleItems.ScheduleItem> {
    override fun apply(t: Any?): ScheduleItems.ScheduleItem = transformer(t)
}
