package app.login.account

import org.json.JSONException
import org.json.JSONObject

/** JSON helper of the A-cookie response (the annotation helpers are in AnnotationsHelper). */
class JsonAnnotationHelper {

    companion object {
        /**
         * Returns null for a null object, a missing key or a JSONException. getString coerces
         * other values to text: a nested object or array comes back as its JSON text, and JSON
         * null as "null".
         */
        fun getStringOrNull(jsonObj: JSONObject?, key: String): String? {
            if (jsonObj != null) {
                try {
                    return jsonObj.getString(key)
                } catch (e: JSONException) {
                }
            }
            return null
        }
    }
}
