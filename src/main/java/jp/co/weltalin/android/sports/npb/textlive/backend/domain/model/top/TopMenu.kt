/*
 * Holds the top-menu payload as serializable value types: a required Update plus an optional Menu,
 * notice info and schedule item, each null when absent. Update carries the update type code with
 * an optional dialog link and message, and Link and Menu nest inside as plain data holders.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.top

import java.io.Serializable
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import schedule.model.ScheduleItem

/**
 * トップメニューの情報(アップデートメッセージ、メニュー、告知、スケジュール)を管理
 */
data class TopMenu(
    val update: Update,
    val menu: Menu? = null,
    val noticeMenuInfo: NoticeMenuInfo? = null,
    val scheduleItem: ScheduleItem? = null
): Serializable {

    /**
     * アップデートされたバージョンを管理
     * @property type アップデートのタイプ(FORCE_UPDATE_TYPE_*)
     * @property link アップデートを促すダイアログのURL
     * @property message アップデートを案内するダイアログのメッセージ
     */
    data class Update(
        val type: Int,
        val link: Link?,
        val message: String?
    ): Serializable

    /**
     * 強制アップデートのタイプ
     */
    companion object {
        /**
         * Codes compared against Update.type; they are not consecutive (0, 2, 4, 9), so match on
         * these constants rather than on ranges or order.
         */
        const val FORCE_UPDATE_TYPE_LATEST = 0
        const val FORCE_UPDATE_TYPE_FORCE = 2
        const val FORCE_UPDATE_TYPE_END_OF_OS_SUPPORT = 4
        const val FORCE_UPDATE_TYPE_CLOSE = 9
    }

    /**
     * アップデートを促すダイアログのURL
     * @property text URLのテキスト
     * @property url URL
     */
    data class Link(
        val text: String,
        val url: String
    ): Serializable

    /**
     * メニュー
     * @property isOffSeason オフ期間か判定
     */
    data class Menu(
        val isOffSeason: Boolean
    ): Serializable

}
