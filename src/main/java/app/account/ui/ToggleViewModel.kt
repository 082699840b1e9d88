package app.account.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import resource.OnceEvent
import resource.Resource

class ToggleViewModel(app: Application) : AndroidViewModel(app) {
    val loginState: MutableLiveData<OnceEvent<Resource<Boolean>>> = MutableLiveData()
    /**
     * This is the same object as loginState, just as logoutStateData is the same object as
     * logoutState.
     */
    val loginStateData: MutableLiveData<OnceEvent<Resource<Boolean>>> = loginState
    val logoutState: MutableLiveData<OnceEvent<Resource<Boolean>>> = MutableLiveData()
    val logoutStateData: MutableLiveData<OnceEvent<Resource<Boolean>>> = logoutState
}
