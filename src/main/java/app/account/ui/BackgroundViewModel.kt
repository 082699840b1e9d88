package app.account.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import resource.OnceEvent
import resource.Resource
import app.feedback.ui.AdLoadRunnable

class BackgroundViewModel(app: Application) : AndroidViewModel(app) {
    companion object

    val result: MutableLiveData<OnceEvent<Resource<Unit>>> = MutableLiveData()
    /**
     * This is the same LiveData as result under a second name, so posting to either reaches all
     * observers.
     */
    val resultData: MutableLiveData<OnceEvent<Resource<Unit>>> = result
    /**
     * A single thread, so tasks run one at a time in submit order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Issues web cookies for the current account (CookieIssuer), posting loading, then success or the error to result. */
    fun issue() = AdLoadRunnable(this, 1).run()

    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }
}
