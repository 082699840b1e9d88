/*
 * A prefecture list entry with view type 6, with required text, an optional label and a selected
 * flag.
 */
package app.error.codes

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam

class GameListViewPrefecture(
    val prefecture: PrefectureParam?,
    val text: String,
    val label: String?,
    val isSelected: Boolean
) : GameItem {
    override fun getViewType() = 6
}
