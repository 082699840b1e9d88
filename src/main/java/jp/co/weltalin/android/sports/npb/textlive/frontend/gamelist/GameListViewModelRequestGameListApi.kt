/*
 * Fetches the game list for one page date and group, storing the result as the view model's UI
 * state.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.content.Context

internal suspend fun gameListViewModelRequestGameListApi(
    viewModel: GameListViewModel,
    context: Context,
    pageDate: String,
    selectedGroupId: String
) {
    viewModel.uiStateFlow.value = viewModel.repository.fetchGameList(context, pageDate, selectedGroupId)
}
