/*
 * Holds each side's battery for a game info section, with home and visitor kept apart.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team

data class GameInfoBattery(
    val home: BatteryItem,
    val visitor: BatteryItem
): GameInfoSection {

    /**
     * Every side has a pitcher list, but catcherList can be null, so readers must handle a missing
     * catcher list.
     */
    data class BatteryItem(
        val team: Team,
        val pitcherList: List<Player>,
        val catcherList: List<Player>?,
    )
}
