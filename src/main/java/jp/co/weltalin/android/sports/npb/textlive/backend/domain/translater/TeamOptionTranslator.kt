/*
 * Reads a team option JSON node into two integer lists, one from array C and one from array P. A
 * JSON null gives two empty lists. Otherwise both keys must exist, and each element is parsed on
 * its own, in input order, with nothing actually sorted here.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import com.fasterxml.jackson.databind.JsonNode
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import app.game.GameListSortOrder

object TeamOptionTranslator {
    @JvmStatic
    @Throws(TranslateException::class)
    fun toTeamOption(node: JsonNode): GameListSortOrder {
        if (node.isNull) {
            return GameListSortOrder(emptyList(), emptyList())
        }
        // C is checked before P, so when both are missing the C message is thrown.
        if (!node.has("C")) {
            throw TranslateException("Schedule.option.Team OD/C is invalid")
        }
        if (!node.has("P")) {
            throw TranslateException("Schedule.option.Team OD/P is invalid")
        }
        // Entries that are missing or not numeric sort last
        val sortedTeamC: List<Int> = node.get("C").map {
            // Only textual nodes are parsed: ["3", 4, "x", ""] gives [3, MAX_VALUE, MAX_VALUE,
            // MAX_VALUE], since the JSON number 4 is not textual.
            val text: String? = if (it.isTextual) it.asText() else null
            if (!text.isNullOrEmpty()) {
                try {
                    text.toInt()
                } catch (e: NumberFormatException) {
                    e.toString()
                    DeliveryUtils.DEFAULT_TIMEOUT
                    Int.MAX_VALUE
                }
            } else {
                Int.MAX_VALUE
            }
        }
        // P follows exactly the same parsing rules as C.
        val sortedTeamP: List<Int> = node.get("P").map {
            val text: String? = if (it.isTextual) it.asText() else null
            if (!text.isNullOrEmpty()) {
                try {
                    text.toInt()
                } catch (e: NumberFormatException) {
                    e.toString()
                    DeliveryUtils.DEFAULT_TIMEOUT
                    Int.MAX_VALUE
                }
            } else {
                Int.MAX_VALUE
            }
        }
        return GameListSortOrder(sortedTeamC, sortedTeamP)
    }
}
