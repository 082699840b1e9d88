/*
 * Mutable search and launch condition with two filters that never hold an empty string. The
 * launch-parameter names (setGameDate, setGameId, url, isPush, genre, menu, action) are aliases
 * over the same fields. update merges non-empty inputs by a fixed priority, and isDefault tells
 * whether every field is still at its reset value.
 */
package jp.co.weltalin.android.sports.npb.textlive

/**
 * カテゴリ・検索条件を管理するクラス
 */
class SearchCondition {
    var primaryFilter: String? = null
        set(value) {
            // The value must be non-null, since null throws here. An empty string is stored as
            // "0".
            field = if (value!!.length == 0) {
                "0"
            } else {
                value
            }
        }

    var secondaryFilter: String? = null
        set(value) {
            // Same rule as primaryFilter: non-null required, and empty becomes "0".
            field = if (value!!.length == 0) {
                "0"
            } else {
                value
            }
        }

    var category: String? = null

    var excludeFinished = false

    var groupFilter: String? = null

    var dateFilter: String? = null
    var keyword: String? = null

    // 起動パラメータとしての呼び名
    fun setGameDate(value: String?) { primaryFilter = value }
    fun setGameId(value: String?) { secondaryFilter = value }
    /**
     * Backed by category, so a null category reads as "".
     */
    var url: String
        get() = category ?: ""
        set(value) { category = value }
    /**
     * Each alias below reads and writes the named field directly.
     */
    var isPush by ::excludeFinished
    var genre by ::groupFilter
    var menu by ::dateFilter
    var action by ::keyword
    fun isConsumed() = isDefault()

    /**
     * Requires the exact defaults "0", "0" and empty strings. A null field counts as non-default.
     */
    fun isDefault(): Boolean {
        return "0" == primaryFilter &&
            "0" == secondaryFilter &&
            "" == category &&
            !excludeFinished &&
            "" == groupFilter &&
            "" == dateFilter &&
            "" == keyword
    }

    fun update(
        primaryFilter: String?,
        secondaryFilter: String?,
        calledPrimaryFilter: String?,
        category: String?,
        groupFilter: String?,
        date: String?,
        excludeFinished: Boolean
    ) {
        // Empty or null arguments leave the current values unchanged.
        if ((primaryFilter?.length ?: 0) > 0) {
            this.primaryFilter = primaryFilter
        }
        if ((groupFilter?.length ?: 0) > 0) {
            this.groupFilter = groupFilter
        }
        // Only one branch of this chain applies. Example: update("5", "", "7", "c", "", "d",
        // false) sets primaryFilter to "5" and then to "7", and ignores category and date.
        if ((secondaryFilter?.length ?: 0) > 0) {
            this.secondaryFilter = secondaryFilter
            // A game id given without a group forces groupFilter to "all".
            if ((groupFilter?.length ?: 0) <= 0) {
                this.groupFilter = "all"
            }
        } else if ((calledPrimaryFilter?.length ?: 0) > 0) {
            this.primaryFilter = calledPrimaryFilter
        } else if ((category?.length ?: 0) > 0) {
            this.category = category
            // Stored inverted, so passing false sets excludeFinished to true.
            this.excludeFinished = !excludeFinished
            if ((date?.length ?: 0) > 0) {
                this.dateFilter = date
            }
        }
    }
}
