/*
 * Runs one of four deferred tasks on one payload, picked by an integer kind when run() executes.
 * The payload is cast only inside run(), so each kind must be paired with a payload of its
 * matching type.
 */
package androidx.room

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.constraintlayout.core.state.a_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.messaging.FirebaseMessaging
import app.reflect.ScrollToStartRunnable
import app.wrapper.ConstraintState
import app.ads.AdFetcher
import app.ads.AdRequestData
import app.ads.AdResponseData
import app.ads.HttpRequestData
import app.ads.HttpResponseData
import ads.sdk.AdLog
import ads.sdk.WebUtils
import app.login.account.LoginHelper
import app.net.UrlParamEncoder
import videoads.AdSdkInfo
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import jp.co.weltalin.android.ads.acookie.YJACookieLibrary

class n_2(
    @JvmField val payload: Any,
    @JvmField val kind: Int, // picks the task run() performs; any value other than 0, 1 and 2 sends the ad request
) : Runnable {
    /**
     * A payload of the wrong type for its kind fails with ClassCastException here, not at
     * construction.
     */
    override fun run() {
        when (kind) {
            0 -> QueryInterceptorStatement.f(payload as QueryInterceptorStatement)
            1 -> {
                val box = payload as ConstraintState
                // The message wraps the same ConstraintState whose dispatcher then receives it, so
                // message and dispatcher share one state object.
                val msg = a_2(box)
                box.dispatcher.dispatch(msg)
            }
            2 -> FirebaseMessaging.c(payload as FirebaseMessaging)
            else -> {
                // A new AdFetcher is built on each run, so no fetcher state carries over between
                // runs; kinds such as 3 or -1 both land here.
                AdFetcher().fetch(payload as AdRequestData)
            }
        }
    }
}
