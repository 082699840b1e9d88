/*
 * Runs when the activity launched through statsLauncher returns, whatever the result code. It
 * refreshes the game detail, regenerates the EI cookie while the fragment still has a context, and
 * logs the game detail screen with the literal 4, the game number, the game code and the genre id.
 * The same cookie and logging steps follow a successful reload in GameStatsWebFragment.onRefresh.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.screen.GameDetailScreen
import app.analytics.screen.log
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import app.tracking.EICookieListener

/**
 * スタッツ画面から戻った場合のコールバック
 *
 * @see GameStatsWebFragment.statsLauncher
 */
class StatsActivityResultCallback(private val fragment: GameStatsWebFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // 再取得
        fragment.refreshGameDetail()
        val context = fragment.context
        // A detached fragment has no context, so the cookie step is skipped but the screen log
        // still runs.
        if (context != null) {
            val eIcookieManager = CustomLogEICookieManager(context)
            eIcookieManager.setCustomLogEICookieManagerListener(EICookieListener(eIcookieManager))
            eIcookieManager.generateEICookie()
        }
        val logId = fragment.gameCode
        val genreId = fragment.gameIdentifier ?: ""
        val gameNumber = fragment.gameNumber
        log(
                GameDetailScreen(
                        4,
                        gameNumber,
                        logId,
                        genreId
                )
        )
    }
}
