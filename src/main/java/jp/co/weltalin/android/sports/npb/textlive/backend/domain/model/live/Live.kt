package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * テキスト速報情報
 *
 * @property sec 秒数
 * @property externalFlag 外部リンクの使用有無
 * @property linkFlag リンク
 * @property linkText リンク表示テキスト
 * @property url URL

 */
data class Live(
    val externalFlag: Boolean,
    val linkFlag: Boolean,
    val linkText: String,
    private val permission: Int,
    val sec: String,
    val url: String,
) : Serializable {

    /**
     * 会員限定かどうか(True:会員限定)
     *
     * @return　true:会員限定
     */

    fun isOnlyPremium(): Boolean {
        // 2: 会員限定
        return permission == 2
    }
}
