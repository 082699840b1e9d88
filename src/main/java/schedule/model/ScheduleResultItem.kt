/*
 * Holds schedule results for one year, with per-game field rows and an optional date-to-page
 * lookup.
 */
package schedule.model

import android.util.SparseArray
import android.util.SparseIntArray

data class ScheduleResultItem(
    val currentYear: Int,
    val scheduleGameList: MutableList<SparseArray<String>>,
    val datePageMap: SparseIntArray?,
    val scheduleGameListAll: MutableList<SparseArray<String>>?
)
