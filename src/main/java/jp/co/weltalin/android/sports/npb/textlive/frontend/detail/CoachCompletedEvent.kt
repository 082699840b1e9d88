package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

/**
 * Posted by the coach overlay when its last phase has been shown.
 */
class CoachCompletedEvent
