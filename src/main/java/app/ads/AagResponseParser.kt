package app.ads

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the ad lookup (AAG) response body:
 * `{"response_code":20000,"message":"OK","adunit_id":"…","ad_type":"native_infeed","ads":[…],
 * "ad_num":1,"request_id":"…","cylalix_js":"<url>","mimps":["<url>",…],"latency_log_url":"<url>"}`.
 * `ads` may be an array or a JSON string; it is kept as text for the ad parsers. Missing keys give
 * null (numbers: 0). Throws JSONException when the body is not a JSON object.
 */
object AagResponseParser {
    @JvmStatic
    fun parse(body: String): AagResponseData {
        val json = JSONObject(body)
        val ads = json.opt("ads")
        val adJson = when (ads) {
            null, JSONObject.NULL -> null
            is JSONArray, is JSONObject -> ads.toString()
            else -> ads.toString()
        }
        val mimps = json.optJSONArray("mimps")
        val mimpsList = ArrayList<String>()
        if (mimps != null) {
            for (i in 0 until mimps.length()) {
                val url = mimps.optString(i, "")
                if (url.isNotEmpty()) mimpsList.add(url)
            }
        }
        return AagResponseData(
            json.optStringOrNull("adunit_id"),
            json.optStringOrNull("ad_type"),
            json.optInt("response_code", 0),
            json.optStringOrNull("message"),
            adJson,
            json.optInt("ad_num", 0),
            json.optStringOrNull("request_id"),
            json.optStringOrNull("cylalix_js"),
            mimpsList,
            json.optStringOrNull("latency_log_url"),
        )
    }

    private fun JSONObject.optStringOrNull(key: String): String? =
        if (isNull(key)) null else optString(key)
}
