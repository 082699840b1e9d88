/*
 * Refreshes the login token with a plain Context when invoked as a no-argument function, offering
 * no user-facing recovery. A RefreshTokenException ends the call quietly, while any other
 * exception propagates to the caller.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.content.Context
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException

internal class YConnectTokenRepositoryRefreshToken2(
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        doRefresh()
    }

    private fun doRefresh() {
        val loginManager = YJLoginManager.getInstance()
        try {
            loginManager.t(context)
        } catch (e: RefreshTokenException) {
            // 失敗しても何もしない
        }
    }
}
