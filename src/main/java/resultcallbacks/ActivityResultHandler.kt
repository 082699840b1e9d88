/*
 * One target serves two callbacks. onComplete needs a MenuFragment and posts
 * MenuActionRunnable(fragment, 1) to the main looper. onActivityResult needs an
 * AccountManagementWebActivity and either finishes it or loads the returned service URL into its
 * web view.
 */
package resultcallbacks

import android.app.Activity
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.feedback.ui.MenuActionRunnable
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import jp.co.weltalin.yconnect.sso.AccountManagementWebActivity
import jp.co.weltalin.yconnect.sso.LoginResult

/**
 * Which callback runs decides what target must be: a MenuFragment or an
 * AccountManagementWebActivity.
 */
class ActivityResultHandler(val target: Any) : YConnectTokenRepository.LoginCallback,
    ActivityResultCallback<ActivityResult> {

    override fun onComplete() {
        val fragment = target as MenuFragment
        // Posting to the main looper runs the runnable on the UI thread, whichever thread
        // delivered the callback.
        Handler(Looper.getMainLooper()).post(MenuActionRunnable(fragment, 1))
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        (target as AccountManagementWebActivity).apply {
            // A cancelled result, a result with no readable login result, and a failure all close
            // the activity. Only a success keeps it open.
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                finish()
                return
            }
            when (val loginResult = LoginResult.fromIntent(activityResult.data)) {
                null -> finish()
                is LoginResult.Failure -> finish()
                is LoginResult.Success -> {
                    // A success without a service URL leaves the web view and the activity
                    // unchanged.
                    loginResult.serviceUrl?.also { serviceUrl ->
                        findViewById<WebView>(R.id.appsso_webview).loadUrl(serviceUrl)
                    }
                }
            }
        }
    }
}
