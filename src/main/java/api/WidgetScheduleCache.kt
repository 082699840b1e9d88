package api

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource

/**
 * The widget's cache of the last schedule fetch, in the "widget_pref" file: its date, time,
 * success type (1 games, 2 no games) and up to seven games. Whether a widget is placed is kept in
 * "application_pref".
 */
object WidgetScheduleCache {
    private const val PREF_NAME = "widget_pref"
    private const val KEY_DATE = "widget_game_schedule_api_date_key"
    private const val KEY_TIME = "widget_game_schedule_api_time_key"
    private const val KEY_SUCCESS_TYPE = "widget_game_schedule_api_success_type_key"
    private const val KEY_ITEM = "widget_game_schedule_api_item_key"
    private const val MAX_ITEMS = 7

    @JvmStatic
    fun getWidgetPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isWidgetSetFlagSet(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
            .getBoolean("widget_game_widget_set_flag_key", false)

    /** The date of the last fetch ("yyyyMMdd"); today when nothing was fetched yet. */
    @JvmStatic
    fun getScheduleApiDate(context: Context): String =
        getWidgetPrefs(context).getString(KEY_DATE, null) ?: TextLiveUtils.getTodayDate()

    /** The time of the last fetch ("HH:mm"); now when nothing was fetched yet. */
    @JvmStatic
    fun getScheduleApiTime(context: Context): String =
        getWidgetPrefs(context).getString(KEY_TIME, null) ?: TextLiveUtils.formatCurrentHourMinute()

    /**
     * The cached games in order; an empty list after a fetch with no games, null when nothing
     * readable is stored.
     */
    @JvmStatic
    fun getSuccessfulSchedule(context: Context): List<ScoreSource>? {
        val prefs = getWidgetPrefs(context)
        val type = prefs.getInt(KEY_SUCCESS_TYPE, 0)
        if (type == 0) return null
        val gson = Gson()
        val items = ArrayList<ScoreSource>()
        for (i in 0 until MAX_ITEMS) {
            val json = prefs.getString(KEY_ITEM + i, null) ?: break
            val item = try {
                gson.fromJson(json, ScoreSource.Score::class.java)
            } catch (e: RuntimeException) {
                null
            } ?: return null
            items.add(item)
        }
        return if (items.isEmpty() && type != 2) null else items
    }

    @JvmStatic
    fun removeScheduleItems(context: Context) {
        val editor = getWidgetPrefs(context).edit()
        for (i in 0 until MAX_ITEMS) {
            editor.remove(KEY_ITEM + i)
        }
        editor.apply()
    }

    @JvmStatic
    fun clearScheduleCache(context: Context) {
        getWidgetPrefs(context).edit()
            .remove(KEY_DATE)
            .remove(KEY_TIME)
            .remove(KEY_SUCCESS_TYPE)
            .apply()
        removeScheduleItems(context)
    }
}
