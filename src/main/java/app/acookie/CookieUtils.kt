package app.acookie

import org.json.JSONArray
import org.json.JSONException

object CookieUtils {

    /**
     * The match is case-sensitive and stops at the first ';' or '$'. For example, "a=b;
     * Domain=.example.com; Path=/" gives ".example.com", and "Path=/" gives "/".
     */
    val DOMAIN_PATTERN = Regex("Domain=(.[^;$]*)")
    val PATH_PATTERN = Regex("Path=(.[^;$]*)")

    /**
     * Find the index of a cookie in the given list based on the cookie name, domain, and path.
     */
    fun indexOfCookie(cookie: String, existingCookies: ArrayList<String>): Int {
        // A missing attribute compares as "", so two headers that both lack Domain match on name
        // and path alone. The first match wins.
        val parsed = parseCookie(cookie)
        val cookieName = parsed["name"] ?: ""
        val domain = parsed["domain"] ?: ""
        val path = parsed["path"] ?: ""

        for ((i, existing) in existingCookies.withIndex()) {
            val other = parseCookie(existing)
            if (other["name"] == cookieName && other["domain"] == domain && other["path"] == path) {
                return i
            }
        }
        return -1
    }

    /**
     * Convert a list of cookies into a JSON string representation.
     */
    fun toJson(cookies: ArrayList<String>): String? {
        try {
            val jsonArray = JSONArray()
            for (cookie in cookies) {
                jsonArray.put(cookie)
            }
            return jsonArray.toString()
        } catch (_: JSONException) {
        }
        return null
    }

    /**
     * Parse a JSON string into a list of cookies.
     */
    fun fromJson(jsonString: String?): ArrayList<String> {
        // Null, empty or malformed JSON all give a new empty list that callers can add to.
        if (jsonString.isNullOrEmpty()) return arrayListOf()
        val cookies = try {
            val list = ArrayList<String>()
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getString(i))
            }
            list
        } catch (_: JSONException) {
            arrayListOf()
        }
        return cookies
    }

    /**
     * Extract the name, domain, and path from a cookie header string.
     */
    fun parseCookie(cookieHeader: String): Map<String, String> {
        // The name is everything before the first '=', so "SID=abc; Path=/" gives "SID". A header
        // with no '=' gets "".
        val name = if (cookieHeader.indexOf("=") != -1) {
            cookieHeader.substring(0, cookieHeader.indexOf("="))
        } else ""

        val domainMatch = DOMAIN_PATTERN.find(cookieHeader)
        val domain = if (domainMatch != null && domainMatch.groupValues.size == 2) {
            domainMatch.groupValues[1]
        } else ""

        val pathMatch = PATH_PATTERN.find(cookieHeader)
        val path = if (pathMatch != null && pathMatch.groupValues.size == 2) {
            pathMatch.groupValues[1]
        } else ""

        return mapOf("name" to name, "domain" to domain, "path" to path)
    }
}
