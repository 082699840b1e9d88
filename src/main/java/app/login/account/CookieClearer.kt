/*
 * Expires a cookie in the WebView cookie store by overwriting it with an empty value and a past
 * date; any failure is ignored.
 */
package app.login.account

import android.webkit.CookieManager

object CookieClearer {

    fun expireCookie(name: String, domain: String, path: String) {
        try {
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            val cookie = "$name=; Expires=Wed, 1 Jan 2020 00:00:00 GMT; Domain=$domain; Path=$path"
            manager.setCookie("https://www.portal.example/", cookie)
        } catch (e: Exception) { }
    }
}
