/*
 * Turns three base-runner display names into drawable resource ids for a ground background and a
 * base icon. Each base becomes "0" when its name is empty and "1" otherwise. The three digits are
 * joined in first, second, third order and computed once, lazily, and that key selects one id
 * pair. Both getters rebuild the pair from the same key on every call, so they always match.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * ランナー表示用情報
 *
 * 塁に走者がいるかいないかのみを簡易的に表している
 * @property first 1塁走者の表示名(走者がいない場合は空文字)
 * @property second 2塁走者の表示名(走者がいない場合は空文字)
 * @property third 3塁走者の表示名(走者がいない場合は空文字)
 */

class Runner(
    val first: String,
    val second: String,
    val third: String
) : Serializable {

    // 1塁,2塁,3塁の走者有無を "0"/"1" で並べたID
    private val runnerMappingId: String by lazy {
        "${changeId(first)}${changeId(second)}${changeId(third)}"
    }

    // runnerMappingId から Drawable リソースを作成する
    private fun createImageResourceId() = when (runnerMappingId) {
        "000" -> // 1塁,2塁,3塁.すべて走者なし
            ImageResourceId(
                2131231132,
                2131231315
            )
        "001" -> // 1塁,2塁,3塁.すべて3塁のみ
            ImageResourceId(
                2131231133,
                2131231316
            )
        "010" -> // 1塁,2塁,3塁.すべて2塁のみ
            ImageResourceId(
                2131231134,
                2131231317
            )
        "011" -> // 1塁,2塁,3塁.2,3塁
            ImageResourceId(
                2131231135,
                2131231318
            )
        "100" -> // 1塁,2塁,3塁.すべて1塁のみ
            ImageResourceId(
                2131231136,
                2131231319
            )
        "101" -> // 1塁,2塁,3塁.すべて1,3塁
            ImageResourceId(
                2131231137,
                2131231320
            )
        "110" -> // 1塁,2塁,3塁.すべて1,2塁
            ImageResourceId(
                2131231138,
                2131231321
            )
        "111" -> // 1塁,2塁,3塁.すべて走者あり
            ImageResourceId(
                2131231139,
                2131231322
            )
        else -> // 0塁 or その他の場合 (念のため)
            ImageResourceId(
                2131231132,
                2131231323
            )
    }

    /**
     * グランドのリソースId
     *
     * @return リソースId
     */
    fun getGroundResourceId(): Int {
        // Example: first "A", second "", third "B" give the key "101", which selects that case's
        // ground id.
        return createImageResourceId().ground
    }

    /**
     * アイコンのリソースId
     *
     * @return リソースId
     */
    fun getIconResourceId(): Int {
        // Returns the icon from the same pair the ground getter uses.
        return createImageResourceId().icon
    }

    /**
     * Any non-empty text, even a single space, counts as a runner being on that base.
     */
    private fun changeId(value: String): String {
        return if (value.isEmpty()) "0" else "1"
    }

    /**
     * Runnerのリソースを保持するデータクラス
     *
     * @property ground ランナーの居るグラウンド背景画像リソースID
     * @property icon ランナーの居るベースアイコンの画像リソースID
     */
    data class ImageResourceId(
        val ground: Int,
        val icon: Int,
    )

    companion object {
        /**
         * デフォルトのグランド画像リソース
         */
        @JvmStatic
        val defaultGroundResourceId: Int
            get() = 2131231132

        /**
         * デフォルトのベースアイコン画像リソース
         */
        @JvmStatic
        val defaultIconResourceId: Int
            get() = 2131231323
    }

}
