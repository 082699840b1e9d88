/*
 * Shows head-to-head stats for one player, choosing the layout from the player's runtime type. A
 * pitcher-side player gets one bound stats layout. A batter-side player gets a stats layout whose
 * info area holds one event row per event. The new view is built in full before the old child is
 * removed, so an unsupported player type returns early and leaves the current content on screen.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.PitcherVsStatsBinding
import app.databinding.LiveEventBinding
import app.databinding.GameLivePlayerStatsBatterBinding
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BatterVsPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitcherVsPlayer

class VsStatsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    fun bindPlayer(player: Player) {
        val view = when (player) {
            is PitcherVsPlayer -> {
                val vsStats = player.vsStats
                val root = PitcherVsStatsBinding.inflate(LayoutInflater.from(context), this, false).apply {
                    item = vsStats
                }.root
                root
            }
            is BatterVsPlayer -> {
                val vsStats = player.vsStats
                val rootV = GameLivePlayerStatsBatterBinding.inflate(LayoutInflater.from(context), this, false).apply {
                    item = vsStats
                }
                // Cleared before adding, so only the generated event rows remain; null stats or
                // null events leave it empty.
                rootV.infoLayout.apply {
                    removeAllViews()
                    val events = vsStats?.events
                    if (events != null) {
                        for (event in events) {
                            // Each row is inflated against infoLayout for layout parameters and
                            // then added explicitly.
                            addView(LiveEventBinding.inflate(LayoutInflater.from(context), this, false).apply {
                                item = event
                            }.root)
                        }
                    }
                }
                rootV.root
            }
            else -> {
                null
            }
        } ?: return
        // Each successful call replaces the previous child with the new view.
        removeAllViews()
        addView(view)
    }
}
