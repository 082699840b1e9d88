/*
 * Holds two LiveData streams of one-shot Boolean resources and starts the FIDO checks in
 * viewModelScope with this view model as the target, so the work is cancelled when the view model
 * is cleared.
 */
package app.account.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resource.OnceEvent
import resource.Resource

class ToggleViewModel(app: Application) : AndroidViewModel(app) {
    val loginState: MutableLiveData<OnceEvent<Resource<Boolean>>> = MutableLiveData()
    /**
     * Same object as loginState; the Data-suffixed names are aliases, so observers of either see
     * every post.
     */
    val loginStateData: MutableLiveData<OnceEvent<Resource<Boolean>>> = loginState
    val logoutState: MutableLiveData<OnceEvent<Resource<Boolean>>> = MutableLiveData()
    val logoutStateData: MutableLiveData<OnceEvent<Resource<Boolean>>> = logoutState

    /** Posts to logoutState whether FIDO re-authentication can be offered. */
    fun mayVerifyForFidoAvailable(context: Context) {
        viewModelScope.launch { jp.co.weltalin.yconnect.sso.mayVerifyForFidoAvailable(context, this@ToggleViewModel) }
    }

    /** Posts to loginState whether the FIDO promotion should be shown. */
    fun shouldDisPlayFidoPromotion(context: Context) {
        viewModelScope.launch { jp.co.weltalin.yconnect.sso.shouldDisPlayFidoPromotion(context, this@ToggleViewModel) }
    }
}
