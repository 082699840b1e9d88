/*
 * Maps coach-mark screens to stored keys; GAME_LIVE_REPLAY uses "game_live".
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

class CoachMarkRepository {
    enum class Name(val uniqueKey: String) {
        GAME_LIVE_ROOT("game_live_root"),
        GAME_LIVE_REPLAY("game_live"),
        GAME_LIST("game_list")
    }
}
