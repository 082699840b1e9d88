package fido.promotion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import resource.OnceEvent
import resource.Resource

/**
 * Observers get read-only LiveData. Only this module can post to resultMutableLiveData.
 */
class FidoPromotionViewModel(app: Application) : AndroidViewModel(app) {

    internal val resultMutableLiveData = MutableLiveData<OnceEvent<Resource<String>>>()

    val result: LiveData<OnceEvent<Resource<String>>> = resultMutableLiveData

}
