package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * 投球結果内容
 *
 * @property type 投球結果種別
 * @property text 投球結果
 */
class PitchingDeliveryResult(
    val type: BattingResultType,
    val text: String
) : Serializable {

    /**
     * ヒットかどうか
     *
     * @return true:ヒット, false:ヒット以外
     */
    fun isHit(): Boolean {
        // Same delegation as LatestInformation: decided by the result type alone, not the text.
        return type.isHit
    }

    /**
     * 打点がついているか
     *
     * @return true:打点あり, false:打点なし
     */
    fun isRunsBattedIn(): Boolean {
        // Run-batted-in status comes only from the type.
        return type.isRunsBattedIn
    }
}
