package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.game.Sport

/**
 * The info tab, a top web view page like the news tab. Nothing shows it yet: selectTab always
 * shows the schedule.
 */
class InfoFragment : TopWebViewFragment() {
    companion object {
        /** The genre rows of the info tab; it has none. */
        val topWebViewGroups: List<Sport> = emptyList()
    }
}
