/*
 * Fetches the game list for one page date and game kind, storing the result as the view model's UI
 * state.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.content.Context

internal suspend fun requestHsbLocalGameListApi(
    viewModel: HsbLocalGameListViewModel,
    context: Context,
    pageDate: String,
    gameKindId: String
) {
    viewModel.uiStateFlow.value =
        viewModel.repository.fetchGameList(context, pageDate, gameKindId)
}
