package jp.co.weltalin.android.sports.npb.textlive

/**
 * The time in ms this process first used the launch timer.
 */
object LaunchTimer {
    @JvmField
    val startTime: Long = System.currentTimeMillis()
}
