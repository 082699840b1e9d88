/*
 * Holds one inning's half flag, number, id and optional label, read-only after construction.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

class InningInfo(
    isTop: Boolean,
    number: String,
    inningId: String,
    inningLabel: String?
) {
    val isTop = isTop
    val number: String = number
    val inningId: String = inningId
    val inningLabel: String? = inningLabel
}
