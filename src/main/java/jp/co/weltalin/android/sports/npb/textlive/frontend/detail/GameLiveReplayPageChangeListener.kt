/*
 * Keeps the replay activity in step with its ViewPager: the start of a drag is logged as a swipe,
 * and each newly selected page moves the replay cursor and redraws the replay view.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.viewpager.widget.ViewPager

class GameLiveReplayPageChangeListener(private val activity: GameLiveReplayActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.customLogger.logEvent("replay", mapOf("swipe" to "true"))
        }
    }

    override fun onPageSelected(position: Int) {
        activity.replayCursor?.let { cursor ->
            cursor.currentIndex = position
            // getOrNull gives null when position lies outside replayDetails, so updateReplayView
            // then receives null instead of the call throwing.
            activity.updateReplayView(cursor.replayDetails.getOrNull(position))
        }
    }
}
