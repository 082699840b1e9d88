package app.live

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

/**
 * Builds the game detail screen's view models: the live data model with the game parameter, and
 * the ad model.
 */
class AdViewModelFactory(
    private val application: Application,
    private val param: GameDetailParam?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(GameLiveViewModel::class.java) -> GameLiveViewModel(application, param)
            modelClass.isAssignableFrom(LiveViewModelProvider::class.java) -> LiveViewModelProvider(application)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        } as T
    }
}
