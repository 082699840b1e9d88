/*
 * Holds the page's selected and requested dates; getTargetDate gives the selected date, or "" when
 * none is set.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.app.Application

/**
 * 試合一覧ページのViewModel。
 */
internal class GameListScheduleViewModel(application: Application) :
    BaseScheduleViewModel(application) {
    var selectedDate: String? = null
    var requestedDate: String? = null

    fun getTargetDate(): String {
        return selectedDate ?: ""
    }
}
