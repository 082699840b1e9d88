package app.acookie

import android.content.Context

/**
 * One queued A-cookie sync request (CookieSyncManager.processQueue): its context, the cookie type
 * (0 expired token, 1 valid token, 2 no token) and its priority.
 */
class SyncRequest(val context: Context, val type: Int, val priority: Int)
