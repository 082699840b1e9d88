/*
 * Tracks the schedule screen's selected date, kept in lastSelectedDate and persisted through
 * PreferenceUtils on every assignment. Before any assignment, reading selectedDate falls back to
 * the date stored in application_pref, then to today. setCurrentDate and getCurrentDate2 both
 * route through that property.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.app.Application
import android.content.Context
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.BaseScheduleViewModel
import api.PreferencesHelper as PreferenceUtils
import preference.PreferenceStore as ContextHolder

/**
 * 日程画面のView Modelです。
 */
class ScheduleViewModel(application: Application) : BaseScheduleViewModel(application) {
    /** Preferenceへのアクセス */
    private val preferenceHelper = ContextHolder(this.getApplication<Application>().applicationContext)
    /** 設定された日程 */
    var lastSelectedDate : String? = null
    /**
     * 選択中の日程です。
     * 未設定の場合は保存済みの日程、それもなければ本日の日付を返します。
     */
    var selectedDate : String
        get() {
            // The fallback is never cached in lastSelectedDate, so preferences are read again on
            // every access until a value is set.
            val date = lastSelectedDate
            return if (date == null) {
                val context = preferenceHelper.context as Context?
                if (context != null) {
                    val today = TextLiveUtils.getTodayDate()
                    // Today is passed as the default, so a missing stored date still yields today.
                    context.getSharedPreferences(
                        SHARED_PREFERENCES_FILE_NAME,
                        Context.MODE_PRIVATE).getString(
                        SHARED_PREFERENCES_DATE_KEY, today)!!
                } else {
                    TextLiveUtils.getTodayDate()
                }
            } else {
                date
            }
        }
        set(value) {
            // The preference is written first, then memory; with no context, only lastSelectedDate
            // changes and the choice isn't persisted.
            val context = preferenceHelper.context as Context?
            if (context != null) {
                PreferenceUtils.putString(context, SHARED_PREFERENCES_DATE_KEY, value)
            }
            lastSelectedDate = value
        }
    /** The date being shown: the chosen one, else the stored one, else today. */
    fun getCurrentDate2(): String = selectedDate

    fun setCurrentDate(date: String) {
        selectedDate = date
    }

    companion object {
        /** 対象ファイル名 */
        const val SHARED_PREFERENCES_FILE_NAME = "application_pref"
        /** 最後に選択された日程 */
        const val SHARED_PREFERENCES_DATE_KEY = "application_score_game_list_current_date"
    }
}
