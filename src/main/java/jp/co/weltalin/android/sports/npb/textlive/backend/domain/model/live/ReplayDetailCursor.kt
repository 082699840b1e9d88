/*
 * Points into replayDetails at the first entry whose id equals detailId, or at -1 if none matches.
 * The index is mutable so it can be moved.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

class ReplayDetailCursor(
    val scoreBoard: LiveMatchSummary,
    val detailId: String,
    val replayDetails: List<GameLiveReplayDetail>,
) {
    var currentIndex: Int = replayDetails.indexOfFirst { it.id == detailId }
}
