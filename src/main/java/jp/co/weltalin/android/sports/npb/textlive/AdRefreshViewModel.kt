/*
 * Drives periodic ad refreshes from the lifecycle it observes: onResume starts a repeating Timer,
 * onPause cancels it, and each tick posts either an ad visibility flag or a loader's result as
 * LiveData. onCreate starts a two-thread pool running AdFetchRunnable, and onDestroy shuts that
 * pool down and resets adManager.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.data.NativeAdData
import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdLoader
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class AdRefreshViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    var refreshTimer: Timer? = null
    var executor: ExecutorService? = null
    var adManager: NativeAdLoader? = null

    val adVisible: MutableLiveData<Boolean> = MutableLiveData()
    val adResults: MutableLiveData<NativeAdLoader.NativeAdResult<List<NativeAdData>>> = MutableLiveData()

    fun startTimer() {
        // Guards against a second timer when onResume repeats. onPause nulls the field so that the
        // next resume builds a new Timer, because a cancelled Timer cannot be scheduled again.
        if (refreshTimer != null) {
            return
        }

        val timer = Timer()
        // The first delay and the period are both DEFAULT_TIMEOUT times 1000 milliseconds, so no
        // refresh fires right at resume.
        timer.schedule(AdRefreshTask(), 1000L * DeliveryUtils.DEFAULT_TIMEOUT, 1000L * DeliveryUtils.DEFAULT_TIMEOUT)

        refreshTimer = timer
    }

    // ネイティブ広告はローダーで取得して adResults に流す。ローダーのない画面 (バナー) には adVisible で広告の更新を知らせる
    suspend fun notifyUpdateYjAdView(loader: NativeAdLoader? = adManager) {
        if (loader == null) adVisible.postValue(true) else adResults.postValue(loader.loadAd())
    }

    inner class AdRefreshTask : TimerTask() {
        override fun run() {
            // run() executes on the Timer's own thread, so the work is moved into viewModelScope.
            // The LiveData is updated with postValue, which may be called off the main thread.
            viewModelScope.launch { notifyUpdateYjAdView() }
        }
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        executor = Executors.newFixedThreadPool(2)
        executor?.execute(AdFetchRunnable(this))
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        executor?.shutdown()
        executor = null

        adManager?.reset()
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        refreshTimer?.cancel()
        refreshTimer = null
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        startTimer()
    }
}
