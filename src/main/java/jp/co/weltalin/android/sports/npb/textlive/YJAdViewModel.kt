/*
 * Loads ads through an AdLoader's AdManager and publishes each result in adResults, tied to a
 * lifecycle it observes. onCreate creates a two-thread executor and starts a first load on it.
 * onResume starts a repeating Timer that reloads at each interval, and onPause cancels it. Each
 * load runs a viewModelScope coroutine that suspends until the AdLoadListener set on the manager
 * resumes it, then posts that value. onDestroy shuts down the executor and empties the manager's
 * request and ad state, and onCleared stops the worker thread; adLoader must be assigned first,
 * because every load is skipped while it is null.
 */
package jp.co.weltalin.android.sports.npb.textlive

import aderror.AdError
import adfetch.AdFetcher
import adfetch.AdRequestParams
import aditem.AdItem
import adlog.AdLogger
import admanager.AdManager
import adsession.AdRequestCallback
import adsession.AdRetryTask
import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType
import jp.co.weltalin.android.sports.npb.textlive.ad.AdLoadListener
import jp.co.weltalin.android.sports.npb.textlive.ad.AdLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal open class YJAdViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Null means no refresh is scheduled, and startTimer relies on that to avoid starting a second
     * timer.
     */
    var refreshTimer: Timer? = null
    /**
     * Set in onCreate and nulled in onDestroy, so runOnExecutor does nothing before creation or
     * after destruction.
     */
    var executor: ExecutorService? = null
    var adLoader: AdLoader? = null
    /**
     * Created on the first request made while the screen is locked, then reused by later requests
     * until onCleared.
     */
    private var workerThread: HandlerThread? = null

    val loadingState = MutableLiveData<Boolean>()
    /**
     * Written with postValue, so loads finishing on the Timer thread or a pool thread can publish
     * safely.
     */
    val adResults = MutableLiveData<AdLoader.AdResultCallback<List<AdItem>>>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        RefreshInterval.intervalSeconds
        executor = Executors.newFixedThreadPool(2)
        runOnExecutor()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        RefreshInterval.intervalSeconds
        executor?.shutdown()
        executor = null
        // The manager lock is also held by the request setup in notifyUpdateYjAdView, so clearing
        // cannot interleave with a request being started.
        adLoader?.let { loader ->
            val manager = loader.adManager
            synchronized(manager) {
                if (manager.currentRequest != null) {
                    manager.currentRequest = null
                }
                val ads = manager.loadedAds
                if (ads != null) {
                    ads.clear()
                    manager.loadedAds = null
                }
            }
            // Dropping the listener releases the AdLoadListener and the coroutine continuation it
            // holds.
            loader.adManager.listener = null
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        RefreshInterval.intervalSeconds
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        RefreshInterval.intervalSeconds
        startTimer()
    }

    fun runOnExecutor() {
        executor?.execute {
            notifyUpdateYjAdView()
        }
    }

    /**
     * With intervalSeconds 30, the first refresh runs after 30000 ms and then every 30000 ms on
     * the Timer's own thread.
     */
    fun startTimer() {
        if (refreshTimer != null) {
            return
        }
        refreshTimer = Timer().also {
            it.schedule(
                RefreshTask(),
                RefreshInterval.intervalSeconds * 1000L,
                RefreshInterval.intervalSeconds * 1000L
            )
        }
    }

    fun notifyUpdateYjAdView() {
        // The coroutine is cancelled when the view model is cleared, which also cancels a load
        // still waiting for its listener.
        viewModelScope.launch {
            adLoader?.let { loader ->
                adResults.postValue(suspendCancellableCoroutine { continuation ->
                    val manager: AdManager = loader.adManager
                    // The listener is set before the request so its callbacks reach this
                    // continuation; a newer load replaces it, leaving an older continuation
                    // unresumed by it.
                    manager.listener = AdLoadListener(loader, continuation)
                    synchronized(manager) {
                        AdLogger.debug("[ START AD REQUEST ]")
                        // Both timings start before the checks, so failed requests are measured
                        // too.
                        manager.measurement.start(MeasurementType.TOTAL_TIME)
                        manager.measurement.start(MeasurementType.PRE_PROCESSING_TIME)
                        // Without INTERNET, or without an ad unit ID, no fetch is made and the
                        // failure goes to manager.notifyError with code 101 or 102.
                        if (manager.context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
                            val adUnitId = manager.adUnitId
                            if (adUnitId == null) {
                                AdLogger.error("Ad unit ID is null")
                                manager.notifyError(AdError(102, "Ad unit ID is null"))
                            } else {
                                val callback = AdRequestCallback(manager, adUnitId)
                                val keyguardManager = manager.keyguardManager
                                // The thread is started once and stored, and each delayed
                                // AdRetryTask is posted 50 ms later on its looper.
                                if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                                    // While the screen is locked, the request is run a little later on a worker thread.
                                    val thread = workerThread ?: HandlerThread("adsdk_ThreadUtil_delayedExecOnWorker").also {
                                        it.start()
                                        workerThread = it
                                    }
                                    Handler(thread.looper).postDelayed(AdRetryTask(manager, adUnitId, callback), 50L)
                                } else {
                                    // When the screen is not locked, the fetch is made at once
                                    // with the same callback, passing null, -1 and false for the
                                    // other parameters.
                                    AdFetcher().fetch(
                                        AdRequestParams(
                                            manager.context,
                                            adUnitId,
                                            manager.requestConfig,
                                            null,
                                            -1,
                                            null,
                                            null,
                                            null,
                                            false,
                                            callback
                                        )
                                    )
                                }
                            }
                        } else {
                            AdLogger.error("Missing permission: INTERNET")
                            manager.notifyError(AdError(101, "Missing permission: INTERNET"))
                        }
                    }
                })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // quitSafely lets messages that are already due finish but drops delayed retries that have
        // not come due.
        workerThread?.quitSafely()
        workerThread = null
    }

    /**
     * As an inner class it can trigger this view model's load from the Timer thread.
     */
    inner class RefreshTask : TimerTask() {
        override fun run() {
            RefreshInterval.intervalSeconds
            notifyUpdateYjAdView()
        }
    }
}
