package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * 投球内容
 *
 * @property number 投球数表示
 * @property type 表示種別
 * @property text 投球内容表示
 * @property speed　球速 on_current_pitching_speed
 */
class PitchingDeliveryPitch(
    val number: String,
    val type: Int,
    val text: String? = null,
    val speed: String? = null
) : Serializable {

    /**
     * 背景画像のリソースIdを返す
     *
     * @return リソースId
     */
    fun getBallBackGroundResourceId(): Int {
        // 種別ごとの drawable リソースID
        when (type) {
            // Only the five TYPE_ constants get their own drawable. Any other type value uses the
            // else resource.
            TYPE_STRIKE -> return 2131231207
            TYPE_BALL -> return 2131231165
            TYPE_OUT -> return 2131231181
            TYPE_ON_BASE -> return 2131231161
            TYPE_SACRIFICE -> return 2131231179
            else -> return 2131231163
        }
    }

    /**
     * 投球内容表示
     *
     * @return number"-1"の場合は、空文字列を返す
     */
    fun getDisplayNumber(): String {
        // Only the exact string "-1" means undefined and shows as empty. Any other value,
        // including an empty string, is shown unchanged.
        return if (number == "-1") {
            // 未定義の場合、空文字列を表示する
            ""
        } else {
            // 未定義以外は、投球内容を表示する
            number
        }
    }

    /**
     * テキスト表示色変更が必要かどうか
     *
     * @return true:変更必要, false:不要
     */
    fun isNeedTextColorChange(): Boolean {
        // Only strike and sacrifice need a different text colour. Ball, out, on-base and unknown
        // types keep the default.
        return type == TYPE_STRIKE || type == TYPE_SACRIFICE
    }

    /**
     * These values must match the incoming type codes. Renumbering them changes both the
     * background and text colour choices.
     */
    companion object {
        /**
         * ストライク
         */
        const val TYPE_STRIKE = 1

        /**
         * ボール
         */
        const val TYPE_BALL = 2

        /**
         * アウト
         */
        const val TYPE_OUT = 3

        /**
         * 出塁
         */
        const val TYPE_ON_BASE = 4

        /**
         * 犠打・犠飛
         */
        const val TYPE_SACRIFICE = 5
    }
}
