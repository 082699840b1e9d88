/*
 * Fills the FARM_TEAM_ID and TEAM_ID placeholders in a topic id from a team id pair. Which values
 * are used depends on whether the first id appears among the team ids of TextLiveCache's featured
 * entries.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache

internal class GetSubscribeTopicIdsLambda(
    private val favoriteTeamId: String,
    private val favoriteFarmTeamId: String
) : (String) -> String {
    override fun invoke(topicId: String): String {
        val gameTeamOptions = TextLiveCache.getInstance().featuredEntries
        val toppingTeams = gameTeamOptions.map { it.teamId }

        return if (toppingTeams.contains(favoriteTeamId)) {
            // FARM_TEAM_ID is replaced first because it contains TEAM_ID; for example, with team
            // "5" listed, "t_TEAM_ID_FARM_TEAM_ID" becomes "t_0_5".
            topicId
                .replace("FARM_TEAM_ID", favoriteTeamId)
                .replace("TEAM_ID", "0")
        } else {
            topicId
                .replace("FARM_TEAM_ID", favoriteFarmTeamId)
                .replace("TEAM_ID", favoriteTeamId)
        }
    }
}

/**
 * Rewrites topicId for the favourite team pair (team id, farm team id).
 */
internal fun npbSubscribeTopicIds(teams: Pair<String, String>, topicId: String): String =
    GetSubscribeTopicIdsLambda(teams.first, teams.second)(topicId)
