/*
 * Validates one prefecture entry from a prefectures response and turns it into a game list row,
 * combining it with the caller's group id and date. The live flag is set only for entries marked
 * live on the requested day.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam
import app.model.response.PrefecturesResponse
import app.error.codes.GameListViewPrefecture

object PrefectureTranslator {

    /**
     * Checks run in order and the first missing field throws. term may be null.
     */
    @JvmStatic
    @Throws(TranslateException::class)
    fun toPrefecture(
        prefecture: PrefecturesResponse.Prefectures,
        todayDate: String?,
        groupId: String,
        date: String
    ): GameListViewPrefecture {
        if (prefecture.id.isNullOrEmpty()) {
            throw TranslateException("PrefecturesResponse.Prefectures id is invalid")
        }
        if (prefecture.name.isNullOrEmpty()) {
            throw TranslateException("PrefecturesResponse.Prefectures name is invalid")
        }
        if (prefecture.eventName.isNullOrEmpty()) {
            throw TranslateException("PrefecturesResponse.Prefectures eventName is invalid")
        }
        if (prefecture.live == null) {
            throw TranslateException("PrefecturesResponse.Prefectures isLive is invalid")
        }
        // todayDate is checked last, so a bad prefecture field is reported before a missing
        // todayDate.
        if (todayDate.isNullOrEmpty()) {
            throw TranslateException("todayDate is invalid")
        }
        // The live flag needs live to be true and todayDate to equal date as exact strings, so the
        // same day written in two different formats counts as not today.
        return GameListViewPrefecture(
            PrefectureParam(
                groupId,
                date,
                prefecture.id,
                prefecture.eventName
            ),
            prefecture.name,
            prefecture.term,
            prefecture.live == true && todayDate == date
        )
    }
}
