package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

/**
 * Posted sticky while the game detail coach mark has not been completed.
 */
class GameLiveCoachMarkEvent
