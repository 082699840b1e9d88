/*
 * Bundles display settings for a game list: team data, sort order, per-key lookups and genre
 * flags.
 */
package schedule.model

import android.util.SparseArray
import app.game.AdParams
import app.game.GameListSortOrder
import app.game.GameTeamList
import app.game.GroupOptions
import app.game.ScoreCounter

/**
 * SparseArray fields are keyed by ints; group options are kept both by string key and by int key.
 */
data class ScheduleOptionItem(
    val gameTeamList: GameTeamList,
    val gameClassNameArray: SparseArray<ScoreCounter>,
    val topBottomColorArray: SparseArray<String>,
    val adParamsArray: SparseArray<AdParams>,
    val gameListSortOrder: GameListSortOrder,
    val groupFormatMap: HashMap<String, GroupOptions>,
    val groupFormatArray: SparseArray<GroupOptions>,
    val genreItem: Map<String, Boolean?>?,
)
