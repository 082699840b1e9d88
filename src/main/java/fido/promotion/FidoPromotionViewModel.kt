package fido.promotion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import resource.OnceEvent
import resource.Resource

/**
 * Observers get read-only LiveData. Only this class can post to mutableResult.
 */
class FidoPromotionViewModel(app: Application) : AndroidViewModel(app) {

    private val mutableResult = MutableLiveData<OnceEvent<Resource<String>>>()

    val result: LiveData<OnceEvent<Resource<String>>> = mutableResult

}
