/*
 * Pairs an optional list of team IDs with an optional map of GameTeamOption entries.
 */
package app.game

import android.util.ArrayMap

data class GameTeamList(val teamIdArray: ArrayList<String>?, val teamOptionArray: ArrayMap<String, GameTeamOption>?)
