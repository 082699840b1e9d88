/*
 * Serves team entries from the shared TextLiveCache singleton: the list filtered by league, the
 * featured list, and a lookup from a team id to the id of an entry whose parentId names that team.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.text.TextUtils
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import app.game.GameTeamOption

class NpbTeamRepository : TextDataSource {

    override val items: ArrayList<GameTeamOption>
        get() {
            val cache: TextLiveCache = TextLiveCache.getInstance()
            val keys: List<String> = cache.orderList
            val entries = keys.map { key ->
                cache.getEntry(key)
            }
            // Keeps the cache's orderList order and only entries whose leagueId is "1" or "2".
            return entries.filterTo(ArrayList()) { "1" == it.leagueId || "2" == it.leagueId }
        }

    override val list: List<GameTeamOption>
        get() = TextLiveCache.getInstance().featuredEntries

    override fun getText(id: String?): String {
        val cache: TextLiveCache = TextLiveCache.getInstance()
        if ("0" == id) {
            return "0"
        }
        // 指定チームを親に持つファームチームのIDを返す
        for (teamId in cache.orderList) {
            val parentId = cache.getEntry(teamId).parentId
            if (TextUtils.isEmpty(parentId) || parentId != id) {
                continue
            }
            // The first match in orderList wins; for parents "12", "1" and "7" a fixed id is
            // returned in place of the matching entry's own id.
            return when (parentId) {
                "12" -> "30"
                "1" -> "26"
                "7" -> "24"
                else -> teamId
            }
        }
        // Reached when no entry names id as its parent, which includes a null id.
        return "-1"
    }

    fun createEmptyMap(): Map<String, String> = LinkedHashMap()
}
