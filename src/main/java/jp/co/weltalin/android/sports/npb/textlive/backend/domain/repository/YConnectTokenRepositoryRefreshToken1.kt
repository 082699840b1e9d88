/*
 * Refreshes the login token when invoked as a no-argument function. If the refresh throws a
 * RefreshTokenException that reports an invalid token, it opens IssueRefreshTokenActivity from the
 * given activity. Any other RefreshTokenException is dropped.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.app.Activity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity

internal class YConnectTokenRepositoryRefreshToken1(
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {
        doRefresh()
    }

    private fun doRefresh() {
        val loginManager = YJLoginManager.getInstance()
        try {
            loginManager.t(activity.applicationContext)
        } catch (e: RefreshTokenException) {
            if (e.isTokenInvalid()) {
                // Starting from the activity itself, not the application context, launches the new
                // screen within the current task.
                activity.startActivity(
                    IssueRefreshTokenActivity.createIntent(
                        activity.applicationContext,
                        null, false, true,
                        "login",
                        false
                    )
                )
            }
        }
    }
}
