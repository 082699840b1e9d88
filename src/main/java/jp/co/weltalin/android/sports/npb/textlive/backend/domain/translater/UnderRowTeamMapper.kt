package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.model.response.ScheduleSummary
import state.ScheduleItems

object UnderRowTeamMapper: (ScheduleSummary.Team2) -> ScheduleItems.ScheduleItem {
    /**
     * Same field copy as UpperRowTeamMapper; used for the second league.
     */
    override fun invoke(team: ScheduleSummary.Team2): ScheduleItems.ScheduleItem {
        return ScheduleItems.ScheduleItem(team.id, team.name, team.loglUrl, team.color)
    }
}
