package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.game.Sport

/**
 * The info tab, a top web view page like the news tab, shown by the bottom navigation's info item.
 */
class InfoFragment : TopWebViewFragment() {
    companion object {
        /** The genre rows of the info tab; it has none. */
        val topWebViewGroups: List<Sport> = emptyList()
    }
}
