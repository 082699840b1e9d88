/*
 * Describes the list-game screen for the analytics log, with the given group's id as the content
 * id.
 */
package app.analytics.screen

import app.game.GroupOptions

data class GameListByDateUserActionLogger(
    val group: GroupOptions
): AnalyticsScreenItem {
    override fun screenName(): String = "list-game"

    override fun contentId(): String? = group.id

    override fun idType(): String = "sportsnavi_baseball_app"
    override fun noPv(): Boolean = false
}
