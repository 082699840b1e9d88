/*
 * Holds the same cookie storage as CookieStore, plus processQueue, which runs sync requests one
 * after another. A request below the current priority floor is dropped. Otherwise it is queued,
 * and unless another run holds the busy flag, the queue is drained. For each request, the stored
 * cookie value, pre id, ad id, limit-ad-tracking flag and access token go to appInfo.fetch along
 * with a SyncCallback. That callback writes the response back through setCookies and clearCookies
 * on this manager.
 */
package app.acookie

import android.content.Context
import android.webkit.CookieManager
import app.ads.AdIdHelper
import app.login.account.AcookieConfig
import app.login.account.AcookieFetcher
import app.login.account.AppConfig
import app.login.account.BusyFlag
import app.login.account.CookieClearer
import app.login.account.CookiePrefs
import app.login.account.Flags
import app.login.account.LoginHelper
import app.login.account.LoginState
import app.login.account.Priority
import app.login.account.SyncQueue

class CookieSyncManager(
    val config: AcookieConfig,
    val appInfo: AcookieFetcher,
    val prefs: CookiePrefs,
    val gaidPrefs: CookiePrefs,
    val cookieWriter: CookieClearer,
    val queue: SyncQueue,
    val idHelper: AdIdHelper,
    val busy: BusyFlag,
    val minPriority: Priority,
    val networkHelper: LoginHelper,
    val loginState: AppConfig,
    val flagsA: LoginState,
    val flagsB: Flags,
) {

    // Clear cookies and related preferences
    fun clearCookies(context: Context) {
        prefs.write(context, "ACOOKIE_NAME", null)
        prefs.write(context, "ACOOKIE_VALUE", null)

        val existingCookies = CookieUtils.fromJson(
            prefs.read(context, "COOKIES", null)
        )

        for (cookie in existingCookies) {
            val parsed = CookieUtils.parseCookie(cookie)
            try {
                // A failure on one cookie is ignored so the saved list is still nulled afterwards.
                cookieWriter.expireCookie(
                    parsed["name"] ?: "",
                    parsed["domain"] ?: "",
                    parsed["path"] ?: ""
                )
            } catch (e: Exception) {
            }
        }

        prefs.write(context, "COOKIES", null)
    }

    fun setCookies(context: Context, cookieName: String?, cookieValue: String?, headers: ArrayList<String>?) {
        // Checks interleave with writes, so an empty value or header list throws after the earlier
        // fields were already stored.
        if (cookieName.isNullOrEmpty()) throw java.lang.NullPointerException()
        prefs.write(context, "ACOOKIE_NAME", cookieName)

        if (cookieValue.isNullOrEmpty()) throw java.lang.NullPointerException()
        prefs.write(context, "ACOOKIE_VALUE", cookieValue)

        if (headers.isNullOrEmpty()) throw java.lang.NullPointerException()

        for (cookie in headers) {
            try {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)

                cookieManager.setCookie("https://www.weltalin.co.jp/", cookie)
            } catch (e: Exception) {
            }
        }

        val existingCookies = CookieUtils.fromJson(
            prefs.read(context, "COOKIES", null)
        )

        // Merge by name, domain and path: a match is replaced in place, otherwise the header is
        // appended.
        for (cookie in headers) {
            val index = CookieUtils.indexOfCookie(cookie, existingCookies)
            if (index == -1) {
                existingCookies.add(cookie)
            } else {
                existingCookies[index] = cookie
            }
        }

        val jsonString = CookieUtils.toJson(existingCookies)
        // A null or empty JSON result keeps the old saved list.
        if (!jsonString.isNullOrEmpty()) {
            prefs.write(context, "COOKIES", jsonString)
        }
    }

    /**
     * The lock admits one thread per instance; since monitors are reentrant, a nested call on the
     * same thread gets in and is held off only by the busy flag after queuing its task.
     */
    @Synchronized
    fun processQueue(task: SyncRequest) {
        val cookiePrefs = prefs
        // The floor is the priority of the request being run and is reset to -1 after it, so while
        // a priority 2 request runs, a priority 0 request is dropped without being queued.
        if (minPriority.level > task.priority) return

        val syncQueue = queue
        val pending = syncQueue.items
        try {
            pending.offer(task)
        } catch (e: NullPointerException) {
        }

        val busyFlag = busy
        // While busy, the task stays queued and the active loop picks it up.
        if (busyFlag.active) return

        while (pending.peek() != null) {
            var next: SyncRequest? = null
            try {
                next = pending.poll()
            } catch (e: InterruptedException) {
            }

            if (next == null) return

            val nextContext = next.context
            minPriority.level = next.priority
            busyFlag.active = true

            run block@{
                // The expiry is dropped before the request and written again from its response
                try {
                    // If EXPIRE cannot be written, cached cookies are cleared and fetch is skipped
                    // for this request; the floor and busy flag are still reset after the block.
                    cookiePrefs.write(nextContext, "EXPIRE", null)
                } catch (e: Exception) {
                    // if expire date cannot be reset, then clear cached cookies and quit
                    clearCookies(nextContext)
                    return@block
                }

                cookiePrefs.reset(nextContext)
                val preIdPrefs = gaidPrefs
                preIdPrefs.reset(nextContext)

                val cookieValue = cookiePrefs.read(nextContext, "ACOOKIE_VALUE", "")
                // ACOOKIE_PRE_ID
                val preId = preIdPrefs.read(nextContext, "ACOOKIE_PRE_ID", null)
                // GAID
                var gaid: String? = idHelper.getGaid(nextContext)
                // A missing ad id is sent as "" and an unknown tracking flag as false;
                // SyncCallback gets the same values and stores them as GAID and opt-out.
                if (gaid == null) gaid = ""
                val limitAdTracking = idHelper.isLimitAdTracking(nextContext)
                val booleanValue = limitAdTracking ?: false

                // TOKEN
                var token: String? = null
                // check accessTokenExpiry
                val tokenExpired = networkHelper.isAccessTokenExpired(nextContext)
                // The token is passed only when not expired; otherwise fetch receives null.
                if (!tokenExpired) {
                    // if access token is present and not expired, pass it in other cases as null
                    token = networkHelper.fetchAccessToken(nextContext)
                }

                val stateEnabled = flagsA.enabled
                val flagsEnabled = flagsB.enabled
                val requestContext = next.context
                val type = next.type
                val priority = next.priority
                val callback = SyncCallback(this, next, gaid, booleanValue)

                appInfo.fetch(requestContext, cookieValue, preId, gaid, booleanValue, token, type, priority,
                    stateEnabled, flagsEnabled, callback)
            }

            minPriority.level = -1
            busyFlag.active = false
        }
    }
}
