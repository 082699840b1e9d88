package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

/**
 * All nine names are non-null Strings, one for each fielding position.
 */
data class Position(
    val pitcherName: String,    // 投手
    val catcherName: String,    // 捕手
    val firstBasemanName: String, // 一塁手
    val secondBasemanName: String, // 二塁手
    val thirdBasemanName: String, // 三塁手
    val shortStopName: String,    // 遊撃手
    val leftFielderName: String, // 左翼手
    val centerFielderName: String, // 中堅手
    val rightFielderName: String  // 右翼手
) {
}
