/*
 * Copies a ScheduleSummary.Team's id, name, loglUrl and color into a ScheduleItem;
 * CalendarTranslator maps the upper row with it.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.model.response.ScheduleSummary
import state.ScheduleItems

object UpperRowTeamMapper : (ScheduleSummary.Team) -> ScheduleItems.ScheduleItem {
    override fun invoke(team: ScheduleSummary.Team): ScheduleItems.ScheduleItem {
        return ScheduleItems.ScheduleItem(team.id, team.name, team.loglUrl, team.color)
    }
}
