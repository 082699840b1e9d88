/*
 * Handles the fragment's switch: with loaded data it filters and redraws the list, otherwise it
 * forces the switch off.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.widget.CompoundButton
import jp.co.weltalin.android.sports.npb.textlive.Result
import app.error.codes.GameListViewItems

/**
 * スイッチ切り替え時に試合一覧の表示を更新するListener。
 */
internal class GameListToggleListener(
    private val gameListFragment: GameListFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(gameListFragment) {
            when (val state = gameListViewModel.uiState.value) {
                is Result.Success -> {
                    // Null data shows nothing. Non-null data of another type throws
                    // ClassCastException here.
                    val nullable: GameListViewItems? = state.data as GameListViewItems?
                    nullable?.let { viewItems ->
                        val filteredItems = filterGames(isChecked, viewItems)
                        showGameList(filteredItems)
                    }
                }
                else -> {
                    // Setting false calls this listener again only if the switch was on. That
                    // second call lands here too and changes nothing, so it does not loop.
                    binding!!.switchView.isChecked = false
                }
            }
        }
    }
}
