/*
 * Receives the result of the login screen and, if YJLoginManager.n is true for the fragment's
 * context, posts a BooleanFlag(0) event on the default EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import events.BooleanFlag
import jp.co.weltalin.yconnect.YJLoginManager
import org.greenrobot.eventbus.EventBus

/**
 * アカウントログイン結果を受け取るクラス
 */
internal class MenuLoginResultCallback(private val menuFragment: MenuFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The ActivityResult contents are not inspected, and nothing is posted once the fragment
        // has no context.
        val context = menuFragment.context ?: return
        if (YJLoginManager.n(context)) {
            EventBus.getDefault().post(BooleanFlag(0))
        }
    }
}
