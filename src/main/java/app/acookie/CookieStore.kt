/*
 * Keeps a cookie name and value plus a JSON list of raw cookie header strings in prefs, and copies
 * the headers into the WebView CookieManager. clearCookies writes null to the name and value,
 * expires each saved cookie through cookieWriter by name, domain and path, then writes null to the
 * list. setCookies does the reverse: it writes the name and value, sets every header in
 * CookieManager, and merges the headers into the saved list.
 */
package app.acookie

import android.content.Context
import android.webkit.CookieManager
import app.ads.AdIdHelper
import app.login.account.AcookieConfig
import app.login.account.AcookieFetcher
import app.login.account.BusyFlag
import app.login.account.CookieClearer
import app.login.account.CookiePrefs
import app.login.account.Flags
import app.login.account.LoginHelper
import app.login.account.LoginState
import app.login.account.Priority
import app.login.account.SyncQueue

class CookieStore(
    val config: AcookieConfig,
    val appInfo: AcookieFetcher,
    val prefs: CookiePrefs,
    val gaidPrefs: CookiePrefs,
    val cookieWriter: CookieClearer,
    val queue: SyncQueue,
    val idHelper: AdIdHelper,
    val busy: BusyFlag,
    val priority: Priority,
    val networkHelper: LoginHelper,
    val loginState: LoginState,
    val flags: Flags,
) {

    // Clear cookies and related preferences
    fun clearCookies(context: Context) {
        prefs.write(context, "ACOOKIE_NAME", null)
        prefs.write(context, "ACOOKIE_VALUE", null)

        // The list is read before it is nulled so each saved cookie can be expired; parseCookie
        // gives "" for any missing name, domain or path.
        val existingCookies = CookieUtils.fromJson(
            prefs.read(context, "COOKIES", null)
        )

        for (cookie in existingCookies) {
            val parsed = CookieUtils.parseCookie(cookie)
            // A failing expiry is swallowed, so the remaining cookies are still expired and the
            // list is still cleared.
            try {
                cookieWriter.expireCookie(parsed["name"] ?: "", parsed["domain"] ?: "", parsed["path"] ?: "")
            } catch (_: Exception) {
            }
        }

        prefs.write(context, "COOKIES", null)
    }

    // Set cookies and related preferences
    fun setCookies(context: Context, cookieName: String?, cookieValue: String?, headers: ArrayList<String>?) {
        // Each check runs after the previous write, so a valid name with an empty value leaves the
        // new name stored when the exception is thrown.
        if (cookieName.isNullOrEmpty()) throw java.lang.NullPointerException()
        prefs.write(context, "ACOOKIE_NAME", cookieName)

        if (cookieValue.isNullOrEmpty()) throw java.lang.NullPointerException()
        prefs.write(context, "ACOOKIE_VALUE", cookieValue)

        if (headers.isNullOrEmpty()) throw java.lang.NullPointerException()


        for (cookie in headers) {
            try {
                // A header that CookieManager rejects is skipped here but is still merged into the
                // saved list below.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie("https://www.weltalin.co.jp/", cookie)
            } catch (_: Exception) {
            }
        }

        val existingCookies = CookieUtils.fromJson(
            prefs.read(context, "COOKIES", null)
        )

        // Headers match saved entries on name, domain and path: saved ["a=1; Path=/"] plus header
        // "a=2; Path=/" gives ["a=2; Path=/"], while "b=1" is appended.
        for (cookie in headers) {
            val index = CookieUtils.indexOfCookie(cookie, existingCookies)
            if (index == -1) {
                existingCookies.add(cookie)
            } else {
                existingCookies[index] = cookie
            }
        }

        val jsonString = CookieUtils.toJson(existingCookies)
        // If toJson yields null or empty, the previously saved list is left in place.
        if (!jsonString.isNullOrEmpty()) {
            prefs.write(context, "COOKIES", jsonString)
        }
    }
}
