/*
 * Sends one ad lookup and reports the outcome to the request's listener. fetch moves the work off
 * the caller's thread, and request does all of it on that thread. request picks the endpoint,
 * builds the query and the header map, opens an HTTP or HTTPS connection and reads the body. It
 * then checks the HTTP status, the body, the parse and the AAG response code, in that order. The
 * first failure goes to listener.onError; if all pass, onResponse gets an AdResponseData. An
 * interrupted task stops at any of three checkpoints with no callback at all.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.URLUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import ads.sdk.AdLog
import ads.sdk.TaskRepository
import ads.sdk.WebUtils
import config.AppConfig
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
import java.util.concurrent.RejectedExecutionException
import javax.net.ssl.HttpsURLConnection
import jp.co.weltalin.android.ads.acookie.YJACookieLibrary

/**
 * The ad lookup request: builds the lookup URL and X-Z-* headers from the request data, sends the
 * GET on the ad SDK's background executor and reports to the request's listener from there.
 */
class AdFetcher {
    /**
     * Returns at once. The listener is called later from whichever background thread runs the
     * task, whether that is the shared executor or a fresh thread.
     */
    fun fetch(args: AdRequestData) {
        val task = Runnable { request(args) }
        // Like the beacons: a new thread runs the request when the shared executor is inactive or
        // rejects it.
        if (TaskRepository.INSTANCE.isExecutorActive) {
            try {
                TaskRepository.submit(task)
            } catch (e: RejectedExecutionException) {
                Thread(task).start()
            }
        } else {
            Thread(task).start()
        }
    }

    /**
     * Blocking network and advertising-ID calls run here. It is reached only through fetch's
     * Runnable, so it runs on a background thread.
     */
    private fun request(args: AdRequestData) {
        val context = args.context
        val adUnitId = args.adUnitId
        val accessToken = args.accessToken
        val sdkVersion = args.sdkVersionName
        val bucketId = args.bucketId
        val targeting = args.customParameter
        val themeType = args.themeType
        val cachedAdvertisingId = args.ifaFromService
        val cachedOptout = args.optoutFromService
        val endpointType = args.targetEndPoint
        val isDebug = args.isDebug
        val listener = args.listener

        // Thread.interrupted() reads the interrupt flag and also clears it. A cancelled task
        // returns here silently, and the listener hears nothing.
        if (Thread.interrupted()) return

        // Null and "" both count as empty. A non-empty token does three things: it picks the
        // elookup path, it drops appid from the query, and it adds the Bearer Authorization header
        // further down.
        val isElookup = !TextUtils.isEmpty(accessToken)
        // In debug, the targetEndPoint name picks a stub or the UI-test server. Any other name,
        // including null, falls back to the test lookup or elookup path. Release builds go through
        // AppConfig.url instead.
        val endpoint = if (isDebug) {
            when (endpointType) {
                "STUB" -> "https://apigateway.dev.ssk.yahooapis.jp/appaddeliver/aag/stub"
                "AAG_EXTERNAL_STUB" -> "http://aag.yahooapis.jp/stub"
                "UITEST" -> "http://localhost:8880/v2/ads/lookup"
                else -> if (isElookup) {
                    "https://aagtest.weltalin.co.jp/v2/ads/elookup"
                } else {
                    "https://aagtest.weltalin.co.jp/v2/ads/lookup"
                }
            }
        } else {
            if (isElookup) AppConfig.url("/v2/ads/elookup") else AppConfig.url("/v2/ads/lookup")
        }

        val queryBuilder = StringBuilder()
        val baseBuilder = StringBuilder()
        // Parameters go in a fixed order: adunit_id first, then appid for plain lookup only,
        // bucket_id, dark_mode, and finally one options entry per targeting key. Each optional one
        // is preceded by its own "&".
        UrlParamEncoder.appendIfPresent(baseBuilder, UrlParamEncoder.encodeParam("adunit_id", adUnitId))
        if (!isElookup) {
            baseBuilder.append("&")
            UrlParamEncoder.appendIfPresent(baseBuilder, UrlParamEncoder.encodeParam("appid", "YOUR_APP_ID"))
        }
        // A null or empty bucketId leaves bucket_id out of the query entirely.
        if (bucketId != null && bucketId.isNotEmpty()) {
            baseBuilder.append("&")
            UrlParamEncoder.appendIfPresent(baseBuilder, UrlParamEncoder.encodeParam("bucket_id", bucketId))
        }
        // -1 means no theme was given. Any other value is sent as its decimal text; for example, 1
        // becomes "1".
        if (themeType != -1) {
            baseBuilder.append("&")
            UrlParamEncoder.appendIfPresent(baseBuilder, UrlParamEncoder.encodeParam("dark_mode", themeType.toString()))
        }
        if (targeting != null) {
            val keys = targeting.keys
            for (key in keys) {
                // Empty keys are skipped completely, so they add neither a separator nor a
                // parameter.
                if (TextUtils.isEmpty(key)) continue
                baseBuilder.append("&")
                // The brackets are URL-encoded together with the key. For a key "team", the
                // parameter name is "options" followed by the encoded form of "[team]".
                val optionKey = "options" + UrlParamEncoder.urlEncode("[" + key + "]")
                val value = targeting[key]
                if (value != null) {
                    UrlParamEncoder.appendIfPresent(baseBuilder, UrlParamEncoder.encodeParam(optionKey, value))
                }
            }
        }
        UrlParamEncoder.appendIfPresent(queryBuilder, baseBuilder.toString())
        val query = queryBuilder.toString()

        // The endpoint and the query are joined with a single "?".
        val uri = "$endpoint?$query"

        val headers: MutableMap<String, String> = HashMap()
        // The Host header follows the endpoint choice. Release and the external stub share one
        // host name. Every other debug choice uses the test host, including STUB and UITEST.
        headers["Host"] = if (isDebug && endpointType == "AAG_EXTERNAL_STUB") {
            "aag.yahooapis.jp"
        } else if (isDebug) {
            "aagtest.weltalin.co.jp"
        } else {
            "aag.yahooapis.jp"
        }

        if (sdkVersion != null) {
            // userAgent is read under the WebUtils class lock, which is the same lock its
            // synchronized setter holds. Example: with agent A and sdkVersion "1.2", the value is
            // "A YJAd-ANDROID/1.2". An unset agent or an empty version leaves the header out.
            var ua = synchronized(WebUtils::class.java) {
                if (!TextUtils.isEmpty(WebUtils.userAgent) && !TextUtils.isEmpty(sdkVersion)) {
                    "${WebUtils.userAgent} YJAd-ANDROID/$sdkVersion"
                } else {
                    null
                }
            }
            if (ua == null) ua = ""
            if (!TextUtils.isEmpty(ua)) {
                headers["User-Agent"] = ua
            }
        }

        val appName = context.packageName
        headers["X-Z-Appname"] = appName
        // The language code is lowercased with a fixed English locale, so locale-specific case
        // rules cannot change the header value.
        val lang = Locale.getDefault().language.lowercase(Locale.ENGLISH)
        headers["X-Z-Lang"] = lang

        var adIdInfo: AdvertisingIdClient.Info? = null
        var ifaFromClient: String? = null
        var optoutFromClient: Boolean? = null
        // The advertising-ID service is asked only when the cached ID is null or blank, or the
        // cached opt-out is null. Otherwise both cached values are used as they are.
        if (cachedAdvertisingId == null || cachedAdvertisingId.isBlank() || cachedOptout == null) {
            try {
                // Any of the four caught failures only logs and leaves adIdInfo null. Because
                // ifaFromClient is also still null on this path, X-Z-Ifa and X-Z-Optout are then
                // left out, and X-Z-Hc falls back to ANDROID_ID.
                adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            } catch (e: RuntimeException) {
                AdLog.fatal("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: GooglePlayServicesRepairableException) {
                AdLog.fatal("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: IOException) {
                AdLog.fatal("Can't get Advertising ID by ${e.javaClass.name}")
            } catch (e: GooglePlayServicesNotAvailableException) {
                AdLog.fatal("Can't get Advertising ID by ${GooglePlayServicesNotAvailableException::class.java.name}")
            }
        } else {
            ifaFromClient = cachedAdvertisingId
            optoutFromClient = cachedOptout
        }

        // Fresh service data wins over cached data. Ifa and Optout always come from the same
        // source and are sent together. Optout is sent as "true" or "false".
        if (adIdInfo != null) {
            val ifa = adIdInfo.id.orEmpty()
            AdLog.debug("Advertising ID is : $ifa")
            headers["X-Z-Ifa"] = ifa
            val optout = adIdInfo.isLimitAdTrackingEnabled
            AdLog.debug("optout is : $optout")
            headers["X-Z-Optout"] = optout.toString()
        } else if (ifaFromClient != null && ifaFromClient.isNotEmpty() && optoutFromClient != null) {
            headers["X-Z-Ifa"] = ifaFromClient
            AdLog.debug("Advertising ID is : $ifaFromClient")
            headers["X-Z-Optout"] = optoutFromClient.toString()
            AdLog.debug("optout is : $optoutFromClient")
        }

        // X-Z-Hc uses the same precedence: fresh advertising ID first, then the cached one, then
        // ANDROID_ID. A null or blank hash from hashAudienceId leaves the header out.
        if (adIdInfo != null) {
            val ifa = adIdInfo.id.orEmpty()
            AdLog.debug("Advertising ID is : $ifa")
            var sha256Ifa = LoginHelper.hashAudienceId(ifa)
            if (sha256Ifa == null) sha256Ifa = ""
            if (!sha256Ifa.isBlank()) {
                AdLog.debug("BCookie Seed is: Advertising ID")
                headers["X-Z-Hc"] = sha256Ifa
            }
        } else if (ifaFromClient != null && ifaFromClient.isNotEmpty() && optoutFromClient != null) {
            var sha256Ifa = LoginHelper.hashAudienceId(ifaFromClient)
            if (sha256Ifa == null) sha256Ifa = ""
            if (!sha256Ifa.isBlank()) {
                AdLog.debug("BCookie Seed is: Advertising ID")
                headers["X-Z-Hc"] = sha256Ifa
            }
        } else {
            // This branch runs only when no complete advertising ID is available, for example
            // because the service lookup threw.
            var androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId == null) {
                // fallback when the device reports no ANDROID_ID
                androidId = "9774d56d682e549c"
            }
            AdLog.debug("ANDROID_ID is : $androidId")
            var sha256Id = LoginHelper.hashAudienceId(androidId)
            if (sha256Id == null) sha256Id = ""
            if (!sha256Id.isBlank()) {
                AdLog.debug("BCookie Seed is: Android ID")
                headers["X-Z-Hc"] = sha256Id
            }
        }

        var afCookie: String? = null
        try {
            // The cookie is read by reflection. If any of the four caught reflection errors
            // occurs, afCookie stays null and the A-cookie header is omitted.
            afCookie =
                YJACookieLibrary::class.java.getMethod("getValue").invoke(null) as String?
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        if (afCookie == null) afCookie = ""
        if (!TextUtils.isEmpty(afCookie)) {
            headers["X-Z-YahooJ-A-Cookie"] = afCookie
        }

        var versionName: String? = null
        try {
            // If the package lookup fails, the error is only logged and versionName stays null, so
            // X-Z-Appversion is not sent.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            AdLog.fatal("Failed to get package name : $e")
        }
        if (versionName != null) {
            headers["X-Z-Appversion"] = versionName
        }
        if (sdkVersion != null) {
            headers["X-Z-Sdkversion"] = sdkVersion
        }
        val vadVersion = AdSdkInfo.versionName()
        // X-Z-Vadsdkversion is added only when the video ad SDK reports a non-blank version.
        if (!vadVersion.isBlank()) {
            headers["X-Z-Vadsdkversion"] = vadVersion
        }

        // This uses the same emptiness test as isElookup. As a result, Authorization is present
        // exactly when the elookup endpoint was chosen.
        if (!TextUtils.isEmpty(accessToken)) {
            headers["Authorization"] = "Bearer $accessToken"
        }

        headers["X-Z-Os"] = "Android"
        val osVersion = Build.VERSION.RELEASE
        // An empty release string is sent as "1.0".
        headers["X-Z-Osversion"] = if (osVersion.isEmpty()) "1.0" else osVersion

        headers["X-Z-Device"] = Build.MODEL

        // Only a network that has internet and is validated gets a type: "10" for Wi-Fi, "20" for
        // cellular. Wi-Fi is checked first, so a network with both transports reports "10". Other
        // transports, no validated network, or a SecurityException (for example, a missing
        // network-state permission) leave X-Z-Network out.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkType = try {
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            if (nc != null &&
                nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    "10"
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    "20"
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: SecurityException) {
            null
        }
        val networkStr = networkType ?: ""
        if (!TextUtils.isEmpty(networkStr)) {
            headers["X-Z-Network"] = networkStr
        }

        headers["X-Z-Omsdkversion"] = "1.4.3"
        headers["X-Z-Cylalix-Viewableversion"] = "2.4.0"
        headers["Cache-Control"] = "no-cache"

        // Second checkpoint: a task interrupted while the headers were built stops here, before
        // any connection is opened, and no callback is made.
        if (Thread.interrupted()) return

        val requestData = HttpRequestData(uri, headers, listener)

        var responseData: HttpResponseData? = null
        if (!uri.isBlank()) {
            var url: URL? = null
            try {
                url = URL(uri)
            } catch (e: MalformedURLException) {
                AdLog.trace("Invalid request URL : $uri")
                AdLog.trace(e.toString())
            }
            if (url != null) {
                var con: HttpURLConnection? = null
                try {
                    // openConnection only creates the connection object. Nothing is sent until
                    // connect() or the responseCode read.
                    con = if (URLUtil.isHttpsUrl(uri)) {
                        url.openConnection() as HttpsURLConnection
                    } else {
                        url.openConnection() as HttpURLConnection
                    }
                } catch (e: IOException) {
                    AdLog.trace(e.toString())
                }
                if (con != null) {
                    AdLog.debug("[ START HTTP REQUEST ]")
                    AdLog.debug("Request URL : $uri")
                    AdLog.debug("[ HTTP HEADER ]")
                    // headers is a HashMap, so request properties are set and logged in no fixed
                    // order.
                    for ((key, value) in headers) {
                        con.setRequestProperty(key, value)
                        var logValue = value
                        // Only the first 10 characters of the Authorization value appear in the
                        // log. For example, "Bearer abcdefgh" is logged as "Bearer abc*****".
                        if (key == "Authorization") {
                            // only the first 10 characters of the Authorization value are logged
                            val masked = mutableListOf<String>()
                            for ((index, ch) in value.withIndex()) {
                                masked.add(if (index < 10) ch.toString() else "*")
                            }
                            logValue = masked.joinToString("")
                        }
                        AdLog.debug("$key : $logValue")
                    }
                    con.requestMethod = "GET"
                    // The connect timeout and the read timeout are each 20 seconds.
                    con.connectTimeout = 20000
                    con.readTimeout = 20000
                    val destroySignal = requestData.listener
                    // onRequestSent fires before connect. onResponseReceived fires only after the
                    // streams are closed and the connection is disconnected, even if reading
                    // failed.
                    destroySignal?.onRequestSent(url)
                    try {
                        // A failed connect is only logged. Reading responseCode connects again
                        // implicitly; if that also throws, code stays -1. The -1 then reaches the
                        // status check, which calls onError(-1, "HTTP status code is -1").
                        con.connect()
                    } catch (e: IOException) {
                        AdLog.fatal(e.toString())
                    }

                    AdLog.debug("[ HTTP RESPONSE ]")
                    var code = -1
                    try {
                        code = con.responseCode
                    } catch (e: IOException) {
                        AdLog.fatal(e.toString())
                    }
                    AdLog.debug("HTTP Response Code : $code")

                    var message: String? = null
                    try {
                        message = con.responseMessage
                    } catch (e: IOException) {
                        AdLog.fatal(e.toString())
                    }
                    AdLog.debug("HTTP Response Message : $message")

                    val header2 = HashMap<String, String>()
                    val headerFields = con.headerFields
                    if (headerFields != null) {
                        // The null key, which holds the status line, is skipped. getHeaderField
                        // keeps one value per name, so for a repeated header only one of its
                        // values is stored.
                        for (key in headerFields.keys) {
                            if (key == null) continue
                            val value = con.getHeaderField(key)
                            header2[key] = value
                        }
                    }

                    var body: StringBuilder? = null
                    var reader: BufferedReader? = null
                    try {
                        body = StringBuilder()
                        // For an error status, inputStream throws IOException, so body becomes
                        // null. The error stream is closed without being read. Lines are appended
                        // without separators, so a multi-line body arrives as one line.
                        val br = BufferedReader(InputStreamReader(con.inputStream)).also { reader = it }
                        var line: String?
                        while (br.readLine().also { line = it } != null) {
                            body.append(line)
                        }
                    } catch (e: IOException) {
                        AdLog.fatal(e.toString())
                        body = null
                    } finally {
                        try {
                            reader?.close()
                        } catch (e: IOException) {
                            AdLog.fatal(e.toString())
                        }
                        try {
                            con.errorStream?.close()
                        } catch (e: IOException) {
                            AdLog.fatal(e.toString())
                        }
                        con.disconnect()
                    }
                    destroySignal?.onResponseReceived()

                    // A response object is built whenever a connection object existed, even when
                    // code is -1 and body is null.
                    responseData = HttpResponseData(code, message, header2, body?.toString())
                }
            }
        }

        if (responseData == null) {
            listener?.onError(0, "Failed to HTTP Request")
            return
        }

        val httpCode = responseData.statusCode
        // Any status other than 200, including 204 or -1, is reported with that code.
        if (httpCode != 200) {
            val error2 = "HTTP status code is $httpCode"
            AdLog.fatal(error2)
            listener?.onError(httpCode, error2)
            return
        }

        AdLog.debug("[ AAG RESPONSE BODY ]")
        val responseBody = responseData.body
        // A null or blank body on a 200 response is reported with code 200.
        if (responseBody == null || responseBody.isBlank()) {
            listener?.onError(httpCode, "AAG responseBody is null")
            return
        }

        // A body that is not a JSON object makes the parser throw JSONException. Its text is then
        // passed to onError.
        val parsed = runCatching { AagResponseParser.parse(responseBody) }
        val err = parsed.exceptionOrNull()?.toString()
        if (err != null) {
            val error2 = "Failed to parse AD JSON : $err"
            AdLog.fatal(error2)
            listener?.onError(httpCode, error2)
            return
        }

        val aagResponse = parsed.getOrNull()
        if (aagResponse == null) {
            val error2 = "Failed to parse AD JSON : parser result is null"
            listener?.onError(httpCode, error2)
            return
        }

        AdLog.debug("AAG Response Code : ${aagResponse.responseCode}")
        AdLog.debug("AAG Response Message : ${aagResponse.message.orEmpty()}")
        AdLog.debug("[ AAG RESPONSE HEADER ]")

        val cookieResult = runCatching {
            // The A-cookie is read again after the response, and it goes into AdResponseData. A
            // reflection failure, or a value that is not a String, gives null.
            YJACookieLibrary::class.java.getMethod("getValue").invoke(null) as? String
        }
        val returnedCookie = if (cookieResult.isSuccess) cookieResult.getOrNull() else null
        if (returnedCookie != null && !returnedCookie.isBlank()) {
            AdLog.debug("( Set A-Cookie to AAG Response : $returnedCookie )")
        }

        val code2 = aagResponse.responseCode
        // 20000 is the only accepted AAG code. Any other value goes to onError together with HTTP
        // code 200, including the 0 the parser uses when response_code is missing.
        if (code2 != 20000) {
            val error2 = "AAG ResponseCode is $code2"
            AdLog.fatal(error2)
            listener?.onError(httpCode, error2)
            return
        }

        // Third checkpoint: even a fully parsed, successful response is dropped silently if the
        // task was interrupted by now.
        if (Thread.interrupted()) return

        val adResponse = AdResponseData(
            aagResponse.adUnitId,
            aagResponse.adType,
            aagResponse.responseCode,
            aagResponse.message,
            aagResponse.adJsonString,
            aagResponse.adNum,
            returnedCookie,
            aagResponse.requestId,
            aagResponse.cylalixJs,
            aagResponse.mimpsList.orEmpty(),
            aagResponse.latencyLogUrl,
        )

        AdLog.debug("[ AAG RESPONSE BODY ]")
        AdLog.debug("Ad Unit ID : ${aagResponse.adUnitId}")
        AdLog.debug("Ad Type : ${aagResponse.adType}")
        AdLog.debug("Status : ${aagResponse.status}")
        AdLog.debug("Ad JSON : ${aagResponse.adJsonString}")
        AdLog.debug("Ad Num : ${aagResponse.adNum}")
        AdLog.debug("Mimps : ${aagResponse.mimpsList}")

        // onResponse runs on this background thread, not on the thread that called fetch.
        listener?.onResponse(adResponse)
    }
}
