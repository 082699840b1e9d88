/*
 * Wraps one AdDataProvider as a single-shot, coroutine-based native ad request. The constructor
 * fills the provider with the context, unit id, keyguard service and latency measurement. It adds
 * an access token only for a logged-in user whose token has not expired, and an optional "type"
 * parameter. loadAd installs a listener that resumes the coroutine with Success, holding every ad
 * drained from the iterator, or with Error. It then starts the fetch under the provider's lock:
 * directly through AdFetcher, or after a short delay on a worker thread while the screen is
 * locked. reset drops the iterator, the list and the listener.
 */
package jp.co.weltalin.android.sports.npb.textlive.ad

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import ads.sdk.core.AdLogger
import ads.sdk.view.AdDataProvider
import ads.sdk.view.AdLoadListener
import app.ads.AdFetcher
import app.ads.AdRequestData
import app.adsdk.measurement.LatencyMeasurement
import app.ads.data.NativeAdData
import app.banner.NativeAdRequestTask
import app.banner.NativeAdResponseHandler
import errors.ErrorInfo
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.yconnect.YJLoginManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * YDNネイティブ広告の取得
 *
 * @param context
 * @param adUnitId 設定している広告ユニットID
 * @param adType 指定する広告タイプ。nullの場合には指定なしで取得
 */
class NativeAdLoader(
    context: Context,
    adUnitId: String?,
    adType: String?
) {
    /**
     * Shared by reset and loadAd, which both lock on this object.
     */
    val request = AdDataProvider()

    init {
        // Every field is cleared first, so only the values set below reach the provider.
        request.accessToken = null
        request.listener = null
        request.params = null
        request.adDataList = null
        request.adIterator = null
        request.extraData = null
        request.context = context
        request.adUnitId = adUnitId
        request.keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        request.latencyMeasurement = LatencyMeasurement(context)

        // The token is attached only when YJLoginManager.n(context) is true and the token has not
        // expired; the debug log never prints the token itself.
        if (YJLoginManager.n(context) && !YJLoginManager.getInstance()
                .isAccessTokenExpired(context)
        ) {
            request.accessToken = YConnectHelper.getAccessToken(context)
            AdLogger.debug("Set AccessToken : ****")
        } else {
            request.accessToken = null
            AdLogger.debug("Set AccessToken : null")
        }

        // An empty adType is treated like null, so params stays null and no type is sent.
        if (!adType.isNullOrEmpty()) {
            if (request.params == null) {
                request.params = HashMap<String?, String?>()
            }
            // デフォルト以外の属性を読み込む場合のみ設定
            request.params!!["type"] = adType
        }
    }

    /**
     * The iterator and list are cleared under the same lock that loadAd uses to start a request;
     * the listener is cleared after the lock is released.
     */
    fun reset() {
        synchronized(request) {
            if (request.adIterator != null) {
                request.adIterator = null
            }
            if (request.adDataList != null) {
                request.adDataList!!.clear()
                request.adDataList = null
            }
        }
        request.listener = null
    }

    suspend fun loadAd(): NativeAdResult<List<NativeAdData>> {
        // Each isActive check stops a second resume, or a resume after cancellation, either of
        // which would otherwise throw. Cancelling the coroutine does not stop the request itself.
        return suspendCancellableCoroutine<NativeAdResult<List<NativeAdData>>> { cont ->
            request.listener = object : AdLoadListener {
                override fun onAdFailed(errorInfo: ErrorInfo) {
                    if (cont.isActive) {
                        cont.resume(NativeAdResult.Error)
                    }
                }

                override fun onAdLoaded() {
                    val adList = ArrayList<NativeAdData>()
                    while (request.adIterator?.hasNext() == true) {
                        // A null from nextAd becomes an empty NativeAdData, so the list holds one
                        // entry for each element the iterator yields.
                        val ad = request.nextAd() ?: NativeAdData()
                        adList.add(ad)
                    }

                    if (cont.isActive) {
                        cont.resume(NativeAdResult.Success(adList))
                    }
                }
            }

            synchronized(request) {
                AdLogger.debug("[ START AD REQUEST ]")
                request.latencyMeasurement.recordStart(MeasurementType.TOTAL_TIME)
                request.latencyMeasurement.recordStart(MeasurementType.PRE_PROCESSING_TIME)

                // Errors are reported through notifyError. return@synchronized leaves only the
                // lock block, so the coroutine stays suspended until the listener is called.
                if (request.context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    AdLogger.error("Missing permission: INTERNET")
                    request.notifyError(ErrorInfo(101, "Missing permission: INTERNET"))
                    return@synchronized
                }

                val currentAdUnitId = request.adUnitId
                if (currentAdUnitId == null) {
                    AdLogger.error("Ad unit ID is null")
                    request.notifyError(ErrorInfo(102, "Ad unit ID is null"))
                    return@synchronized
                }

                val handler = NativeAdResponseHandler(request, currentAdUnitId)

                // delay loading the ad while the screen is locked
                if (request.keyguardManager != null && request.keyguardManager!!.inKeyguardRestrictedInputMode()) {
                    // While the screen is locked, the request runs 50 ms later on a new
                    // HandlerThread. The thread quits in finally once the task ends, even if the
                    // task throws.
                    val workerThread =
                        HandlerThread("adsdk_ThreadUtil_delayedExecOnWorker")
                    workerThread.start()
                    Handler(workerThread.looper).postDelayed({
                        try {
                            NativeAdRequestTask(
                                request, currentAdUnitId, handler
                            ).run()
                        } finally {
                            workerThread.quitSafely()
                        }
                    }, 50)
                    return@synchronized
                }

                // Without a type, params is null and goes to AdRequestData as a null map; the
                // response reaches the listener through the same handler used in the delayed path.
                val adFetcher = AdFetcher()
                adFetcher.fetch(
                    AdRequestData(
                        request.context,
                        currentAdUnitId,
                        request.accessToken,
                        null,
                        request.params as Map<String, String>?,
                        -1,
                        null,
                        null,
                        null,
                        false,
                        handler
                    )
                )
            }
        }
    }

    /**
     * Success may carry an empty list; Error carries no detail about the failure.
     */
    sealed class NativeAdResult<out T> {
        data class Success<out T>(val data: T) : NativeAdResult<T>()
        object Error : NativeAdResult<Nothing>()
    }
}
