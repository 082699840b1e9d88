/*
 * Requests an ad and stores the use case's result in adLiveData.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

internal suspend fun gameListViewModelRequestNmAd(viewModel: GameListViewModel) {
    viewModel.adLiveData.value = viewModel.adNmUseCase.requestAd()
}
