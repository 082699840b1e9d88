package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

suspend fun hsbLocalGameListViewModelRequestNmAd(viewModel: HsbLocalGameListViewModel) {
    // Setting LiveData.value must happen on the main thread.
    viewModel.adLiveData.value = viewModel.adNmUseCase.requestAd()
}
