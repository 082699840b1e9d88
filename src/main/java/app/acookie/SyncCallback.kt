package app.acookie

import android.content.Context

/**
 * gaid and limitAdTracking are the values the request was sent with. They are stored as the last
 * synced state that later resumes compare against.
 */
class SyncCallback(
    val manager: CookieSyncManager,
    val task: SyncRequest,
    val gaid: String,
    val limitAdTracking: Boolean
) : SyncListener {

    // Called when the A-Cookie request fails
    override fun onResult(info: AcookieResult?, error: AcookieError) {
        // An httpCode of -1 keeps the stored expiry. Any other code, including null, sets it from
        // the response or from a random timestamp.
        val httpCode = error.httpCode
        val prefs = manager.prefs
        val context = task.context
        val type = task.type

        // The saved non-zero type makes the next resume pick its type from the token state.
        prefs.setType(context, type)

        // Types 1 and 2 drop the stored cookies on error; type 0 keeps them.
        if (type == 1 || type == 2) {
            manager.clearCookies(context)
        }

        // Update expire unless the http code is -1
        if (httpCode == null || httpCode != -1) {
            val expire = info?.let { it.expire }
                ?: ResponseLogCallback.randomTimestamp()
            prefs.setExpire(context, expire)
        }

        // Update PRE_ID
        info?.let { it.preId }?.let { preId ->
            val gaidPrefs = manager.gaidPrefs
            gaidPrefs.reset(context)
            gaidPrefs.write(context, "ACOOKIE_PRE_ID", preId)
        }
    }

    // Stores the A-Cookie from the response and clears the stored type
    override fun onStart(info: AcookieResult) {
        // Reset cache
        manager.prefs.reset(task.context)
        val preferences = manager.prefs
        val ctx = task.context

        // Set last login GAID and optout flag
        preferences.write(ctx, "TYPE", null)
        // TYPE is cleared, and GAID and opt-out are recorded before the cookies are set. If
        // setting fails, these still match the device, so the next resume waits for the random
        // expiry.
        preferences.write(ctx, "GAID", gaid)
        preferences.setOptOut(ctx, limitAdTracking)

        // Write preID if present
        val preId = info.let { it.preId }
        if (preId != null) {
            val gaidPrefs = manager.gaidPrefs
            gaidPrefs.reset(ctx)
            gaidPrefs.write(ctx, "ACOOKIE_PRE_ID", preId)
        }
        // Acookie cookies and headers
        val cookieName = info.let { it.cookieName }
        val cookieValue = info.let { it.cookieValue }
        val headerCookies = info.let { it.cookies }
        // If the cookies cannot be written, clear them and quit
        try {
            // setCookies throws when the name, the value or the header list is null or empty.
            // Whatever was partly stored is then cleared.
            manager.setCookies(ctx, cookieName, cookieValue, headerCookies)
        } catch (e: Exception) {
            manager.clearCookies(ctx)
            preferences.setExpire(ctx, ResponseLogCallback.randomTimestamp())
            return
        }
        // Update expire
        try {
            preferences.setExpire(ctx, info.let { it.expire }
                ?: ResponseLogCallback.randomTimestamp())
        } catch (e: Exception) {
            manager.clearCookies(ctx)
            preferences.setExpire(ctx, ResponseLogCallback.randomTimestamp())
            return
        }
    }

    // Stores the A-Cookie from the response and keeps the request type
    override fun onFailure(info: AcookieResult) {
        // Reset cache
        manager.prefs.reset(task.context)
        val type = task.type
        val prefs = manager.prefs
        val ctx = task.context

        // Unlike onStart, the request's type is kept for the next resume.
        prefs.setType(ctx, type)

        // Set last login GAID and optout flag
        prefs.write(ctx, "GAID", gaid)
        prefs.setOptOut(ctx, limitAdTracking)

        // PRE_ID — extracted and saved if present
        val preId = info.let { it.preId }
        if (preId != null) {
            val gaidPrefs = manager.gaidPrefs
            gaidPrefs.reset(ctx)
            gaidPrefs.write(ctx, "ACOOKIE_PRE_ID", preId)
        }

        // Acookie cookies and headers
        val cookieName = info.let { it.cookieName }
        val cookieValue = info.let { it.cookieValue }
        val headerCookies = info.let { it.cookies }

        // If the cookies cannot be written, clear them and quit
        try {
            manager.setCookies(ctx, cookieName, cookieValue, headerCookies)
        } catch (e: Exception) {
            manager.clearCookies(ctx)
            prefs.setExpire(ctx, ResponseLogCallback.randomTimestamp())
            return
        }
        // Update expire
        try {
            prefs.setExpire(ctx, info.let { it.expire }
                ?: ResponseLogCallback.randomTimestamp())
        } catch (e: Exception) {
            manager.clearCookies(ctx)
            prefs.setExpire(ctx, ResponseLogCallback.randomTimestamp())
            return
        }
    }
}
