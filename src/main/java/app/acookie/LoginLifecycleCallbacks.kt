/*
 * On each activity resume, attaches the login-state observer to the login manager's LiveData,
 * found by reflection, if none is attached yet. It then starts a coroutine that compares the
 * current ad id and tracking flag with those stored by the last sync. Unless both match and EXPIRE
 * is still ahead, it queues a priority 0 SyncRequest on the manager, with a type chosen from the
 * change and token state. The other lifecycle callbacks do nothing.
 */
package app.acookie

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginLifecycleCallbacks(
    val manager: CookieSyncManager,
    val appContext: Context
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // If reflection fails before liveData is assigned, it stays null and the attach is retried
        // on the next resume.
        if (manager.loginState.observer != null && manager.loginState.liveData == null) {
            try {
                val loginManager = YJLoginManager::class.java
                    .getMethod("getInstance").invoke(null)
                val loginData = loginManager.javaClass
                    .getMethod("getLiveData").invoke(loginManager) as LiveData<Map<String, Any>>
                manager.loginState.liveData = loginData
                try {
                    loginData.observeForever(manager.loginState.observer!!)
                } catch (e: NullPointerException) {
                }
            } catch (e: ReflectiveOperationException) {
            }
        }
        GlobalScope.launch {
            manager.prefs.reset(appContext)
            // Ad id state is read only after this two-second wait following the prefs reset.
            delay(2000L)
            val gaid = manager.idHelper.getGaid(appContext)
            val limitAdTracking = manager.idHelper.isLimitAdTracking(appContext)
            val prefs = manager.prefs
            val savedGaid = prefs.read(appContext, "GAID", null)
            val optOut = prefs.sharedPreferences?.getBoolean("OPTOUT", false) ?: false
            // EXPIRE is compared with the current time in seconds, so it holds epoch seconds.
            val expire = prefs.sharedPreferences?.getLong("EXPIRE", 0L) ?: 0L
            val savedType = prefs.sharedPreferences?.getInt("TYPE", 0) ?: 0
            // Nothing to do while the stored ad id state matches and has not expired
            if (!gaid.isNullOrEmpty() && gaid == savedGaid && limitAdTracking != null &&
                limitAdTracking == optOut && System.currentTimeMillis() / 1000 <= expire
            ) {
                return@launch
            }
            val token = manager.networkHelper.fetchAccessToken(appContext)
            val tokenExpired = manager.networkHelper.isAccessTokenExpired(appContext)
            val gaidChanged = !(!gaid.isNullOrEmpty() && gaid == savedGaid)
            val optOutChanged = !(limitAdTracking != null && limitAdTracking == optOut)
            // If nothing changed or a nonzero TYPE is stored: no token gives 2, an expired token
            // 0, otherwise 1; a change with TYPE 0 gives 0. Example: same ad id past EXPIRE with a
            // valid token gives 1.
            val type = if (!gaidChanged && !optOutChanged || savedType != 0) {
                if (token.isNullOrEmpty()) {
                    2
                } else if (tokenExpired) {
                    0
                } else {
                    1
                }
            } else {
                0
            }
            // Priority 0 means the request is dropped while a higher-priority request is running.
            manager.processQueue(SyncRequest(appContext, type, 0))
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
