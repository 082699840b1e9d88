/*
 * Builds one latency report from a LatencyMeasurement and posts it as JSON to the measurement URL
 * carried in the ad response. It reads the request, response and ad info and the four recorded
 * timings, and collects device, app and network details into a flat data object. It wraps that
 * object in an envelope and sends it with HttpClient. The measurement must be fully filled in
 * before run is called, because any missing part or an empty URL ends the run without sending
 * anything.
 */
package app.adsdk.measurement

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import ads.sdk.AdLog
import app.util2.HttpClient
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType
import org.json.JSONArray
import org.json.JSONObject
import videoads.AdSdkInfo

internal class LatencyLogSender(private val measurement: LatencyMeasurement) : Runnable {
    /**
     * レイテンシログをJSON形式で組み立てて送信します。
     */
    override fun run() {
        val requestInfo = measurement.requestInfo
        val responseInfo = measurement.responseInfo
        val adInfoData = measurement.adInfo
        // All three parts are checked together, so a report is either complete or not sent;
        // partial data is never posted.
        if (requestInfo == null || responseInfo == null || adInfoData == null) {
            // 入力データが足りない場合は送信しない
            return
        }

        val latencyLogUrl = responseInfo.latencyLogUrl
        if (latencyLogUrl.isNullOrEmpty()) {
            // 計測URL無し＝計測無効と考え、ここで処理を終了
            return
        }

        val latencyTimes = measurement.latencyTimes

        val data = JSONObject()
        data.put("app_adsdk_version", "8.32.1")
        data.put("app_vadsdk_version", AdSdkInfo.versionName())
        val context = measurement.context
        data.put("app_id", context.packageName)
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        data.put("app_version", pInfo.versionName ?: "")

        data.put("device_os", "Android")
        data.put("device_os_version", Build.VERSION.RELEASE)
        data.put("device_name", Build.MODEL)
        // Network code rules: Wi-Fi gives "10", a mobile type with LTE subtype gives "22", and any
        // other mobile subtype gives "21". No active connection, or another transport such as
        // Ethernet, leaves the value empty.
        var net = ""
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            val type = activeNetwork.type
            if (type == ConnectivityManager.TYPE_WIFI) {
                net = "10"
            } else if (type == ConnectivityManager.TYPE_MOBILE ||
                type == ConnectivityManager.TYPE_MOBILE_DUN ||
                type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                type == ConnectivityManager.TYPE_MOBILE_MMS ||
                type == ConnectivityManager.TYPE_MOBILE_SUPL
            ) {
                net = if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                    "22"
                } else {
                    "21"
                }
            }
        }
        data.put("device_network", net)

        // Missing string fields are sent as empty strings, so the keys are always present in the
        // payload.
        data.put("adrequest_adunit_id", requestInfo.adUnitId ?: "")
        data.put("adrequest_url_host", requestInfo.urlHost ?: "")
        data.put("adrequest_is_test", requestInfo.isTest)

        data.put("adresponse_request_id", responseInfo.requestId ?: "")
        data.put("adresponse_adtype", responseInfo.adtype ?: "")
        data.put("adresponse_ad_num", responseInfo.adNum)
        // A null response code is sent as the number -1, unlike the string fields above, which
        // fall back to "".
        data.put("adresponse_response_code", responseInfo.responseCode ?: -1)

        data.put("ad_design_code", adInfoData.designCode ?: "")

        // Each timing is sent in milliseconds as an Int, or -1 when recordEnd never ran for that
        // type; e.g. a stored PRE_PROCESSING_TIME of 120L is sent as 120.
        var time = latencyTimes.getElapsedTime(MeasurementType.PRE_PROCESSING_TIME) ?: -1

        data.put("latency_pre_processing_time", time.toInt())
        time = latencyTimes.getElapsedTime(MeasurementType.RESPONSE_TIME) ?: -1
        data.put("latency_response_time", time.toInt())
        time = latencyTimes.getElapsedTime(MeasurementType.POST_PROCESSING_TIME) ?: -1
        data.put("latency_post_processing_time", time.toInt())
        time = latencyTimes.getElapsedTime(MeasurementType.TOTAL_TIME) ?: -1
        data.put("latency_total_time", time.toInt())

        // Resulting shape:
        // {"r":[{"p":"appadsdk","d":"client_measurement","data":{...}}],"tk":...}, with exactly
        // one entry per send.
        val jsonObjPayload = JSONObject()
        val jsonObjEntry = JSONObject()
        jsonObjEntry.put("p", "appadsdk")
        jsonObjEntry.put("d", "client_measurement")
        jsonObjEntry.put("data", data)

        val jsonArrayEntries = JSONArray()
        jsonArrayEntries.put(jsonObjEntry)

        jsonObjPayload.put("r", jsonArrayEntries)
        jsonObjPayload.put("tk", "<YOUR_TOKEN>")

        val postData = jsonObjPayload.toString()
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"

        // 計測URLに送信
        val payload = HttpClient.request(
            context,
            2,
            latencyLogUrl,
            headers,
            postData
        )
        // The response is only logged for debugging; this method makes no retry and reports no
        // failure to the caller.
        if (payload == null) {
            return
        }

        AdLog.debug("HTTP status code is " + payload.code)
    }
}
