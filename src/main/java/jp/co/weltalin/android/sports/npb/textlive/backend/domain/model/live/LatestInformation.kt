package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * 最新情報
 *
 * @property pitch 投球内容（投手と打者が対戦中の場合、投球の内容を表記することがある）
 * @property result　最新情報の内容
 * @property resultType　最新情報の内容種別
 * @property isGamePlaying ゲームプレイ中
 */
data class LatestInformation(
    val pitch: PitchingDeliveryPitch? = null,
    val result: String,
    val resultType: BattingResultType,
    val isGamePlaying: Boolean = false,
) : Serializable {

    /**
     * ヒットかどうか
     *
     * @return true:ヒット, false:ヒット以外
     */
    fun isHit(): Boolean {
        // Delegates to the result type, so a hit is judged from resultType alone; result text and
        // pitch are ignored.
        return resultType.isHit
    }

    /**
     * 打点がついているか
     *
     * @return true:打点あり, false:打点なし
     */
    fun isRunsBattedIn(): Boolean {
        // Delegates to resultType as well; result text has no effect on this check.
        return resultType.isRunsBattedIn
    }
}
