package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.content.Context

suspend fun hsbLocalGameListViewModelRequestHsbLocalGameListApi(
    viewModel: HsbLocalGameListViewModel,
    context: Context,
    pageDate: String,
    gameKindId: String?
) {
    // A null gameKindId is passed through unchanged.
    viewModel.uiStateFlow.value =
        viewModel.repository.fetchHsbLocalGameList(context, pageDate, gameKindId)
}
