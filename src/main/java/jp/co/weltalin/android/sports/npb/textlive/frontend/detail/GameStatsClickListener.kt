/*
 * Builds an explicit Intent for GameStatsWebViewActivity from the fragment's game fields and
 * starts it through the fragment's statsLauncher, so StatsActivityResultCallback runs when that
 * activity returns; the tap is logged afterwards.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Intent
import android.view.View

/**
 * 試合スタッツ画面を開くクリックリスナー
 *
 * @see GameStatsWebFragment
 */
class GameStatsClickListener(private val fragment: GameStatsWebFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context ?: return
        // Without an attached context or a genre id the tap does nothing; a missing title or
        // subtitle falls back to an empty string.
        val genreId = fragment.gameIdentifier ?: return
        val title = fragment.gameDetailParam?.title ?: ""
        val subTitle = fragment.gameDetailParam?.subTitle ?: ""
        val gameId = fragment.gameCode
        val gameClass = fragment.gameNumber
        val intent: Intent = Intent()
                .setClass(context, GameStatsWebViewActivity::class.java)
                .putExtra("genre_id", genreId)
                .putExtra("game_id", gameId)
                .putExtra("game_class", gameClass)
                .putExtra("title", title)
                .putExtra("sub_title", subTitle)
        fragment.statsLauncher.launch(intent)
        fragment.logger?.logClickAt("stat_dtl", "tap", "0")
    }
}
