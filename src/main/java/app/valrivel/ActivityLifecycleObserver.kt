/*
 * Registers an AreaChangeObserver on liveData.rootWalker for each created FragmentActivity,
 * passing that activity as owner, so every handler is told of area changes for it. Activities that
 * are not FragmentActivity get no observer, and every other lifecycle callback is empty.
 */
package app.valrivel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.viewability.WalkerPair

class ActivityLifecycleObserver(
    private val liveData: WalkerPair,
    private val handlers: Array<AreaChangeHandler>
) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            liveData.rootWalker.observe(
                activity,
                AreaChangeObserver(handlers, activity)
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
