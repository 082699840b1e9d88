/*
 * Drives the widget. On system update broadcasts, on its two refresh actions and on a settings
 * change, it first draws whatever schedule is cached, then calls loadGames for fresh data.
 * loadGames picks between the network API, the cached successful schedule and an empty state, and
 * hands results to ScheduleCallbackFactory, which receives this provider. onEnabled and onDisabled
 * set and clear the widget-set flag that onReceive and onUpdate check before drawing. Disabling
 * also cancels the unique worker and clears the cache.
 */
package jp.co.weltalin.android.sports.npb.textlive.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.HttpClientHolder
import api.PreferencesHelper
import api.RawService
import api.WidgetScheduleCache
import app.textlive.binding.ScheduleWidgetRequest
import widget.ScheduleCallbackFactory
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import config.AppConfig
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResponseBodyCallback
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.Constants
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameListResponseHandler
import app.util3.NetworkUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.widget.schedule.ScheduleFetcher
import app.widget.schedule.ScheduleWidgetUpdater
import java.util.concurrent.TimeUnit

class GameWidgetProvider : AppWidgetProvider() {

    /**
     * Created on first use and then reused by this provider object, so the updateKey reset in
     * loadGames and the loading indicator from a settings change act on the same views.
     */
    private lateinit var gameRemoteViews: GameRemoteViews
    fun getRemoteViews(context: Context): GameRemoteViews {
        if (!::gameRemoteViews.isInitialized) {
            gameRemoteViews = GameRemoteViews(context)
        }
        return gameRemoteViews
    }

    /**
     * 試合データを読み込んでウィジットを更新する
     *
     * @param context : ウィジットに渡されたコンテキスト
     */
    fun loadGames(context: Context) {
        AppConfig.isDebugBuild
        // updateKey is cleared on the provider's views before the load starts, so rows bound for
        // this load build a fresh key.
        getRemoteViews(context).updateKey = ""

        val callbackFactory = ScheduleCallbackFactory(this, context)
        val fetcher = ScheduleFetcher(context, callbackFactory)

        // 日付が変わっていればキャッシュをクリアする
        val today = TextLiveUtils.getTodayDate()
        // The cache is tied to the API date. Once today's date differs from it, the old schedule
        // is dropped before the network or cache branch reads it.
        if (today != WidgetScheduleCache.getWidgetPrefs(context)
                .getString("widget_game_schedule_api_date_key", null)
        ) {
            WidgetScheduleCache.clearScheduleCache(context)
        }

        // 試合データの読み込み -> (1)API (2)キャッシュ (3)データなし
        if (NetworkUtil.isNetworkAvailable(context)) {
            Constants()
            val date = TextLiveUtils.getTodayDate()
            val updater = ScheduleWidgetUpdater(fetcher)
            val responseHandler = GameListResponseHandler(date, updater)
            val callback = ResponseBodyCallback(responseHandler)
            // The request is enqueued asynchronously, so loadGames returns before any data
            // arrives. The response goes to GameListResponseHandler, built with today's date and a
            // ScheduleWidgetUpdater that wraps the fetcher above.
            val retrofit = Retrofit.Builder()
                .client(HttpClientHolder.getInstance().client)
                .baseUrl(AppConfig.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofit.create(RawService::class.java)
                .get(ScheduleWidgetRequest(date).queryParams())
                .enqueue(callback)
        } else if (WidgetScheduleCache.getWidgetPrefs(context)
                .getInt("widget_game_schedule_api_success_type_key", 0) != 0
        ) {
            val scheduleDate = WidgetScheduleCache.getScheduleApiDate(context)
            val scheduleTime = WidgetScheduleCache.getScheduleApiTime(context)
            // When a success type is recorded but no schedule can be read, the code still falls to
            // onNoData with the cached date and time.
            WidgetScheduleCache.getSuccessfulSchedule(context)?.let { gameList ->
                callbackFactory.onData(scheduleDate, scheduleTime, gameList)
            } ?: callbackFactory.onNoData(scheduleDate, scheduleTime)
        } else {
            // キャッシュにデータがない場合
            val scheduleDate = TextLiveUtils.getTodayDate()
            val scheduleTime = TextLiveUtils.formatCurrentHourMinute()
            callbackFactory.onNoData(scheduleDate, scheduleTime)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AppConfig.isDebugBuild
    }

    /**
     * Runs when the first instance of this widget is added and turns
     * widget_game_widget_set_flag_key on through PreferencesHelper.
     */
    override fun onEnabled(context: Context) {
        AppConfig.isDebugBuild
        PreferencesHelper.putBoolean(context,
            "widget_game_widget_set_flag_key", true)
        val pref = context.getSharedPreferences(
            "application_pref",
            Context.MODE_PRIVATE
        )
        pref.getBoolean("widget_game_widget_set_flag_key", false)
    }

    /**
     * Runs when the last instance is removed. It turns the flag off, cancels the self-rescheduling
     * worker chain by its unique name and drops the cached schedule.
     */
    override fun onDisabled(context: Context) {
        AppConfig.isDebugBuild
        PreferencesHelper.putBoolean(context,
            "widget_game_widget_set_flag_key", false)
        val pref = context.getSharedPreferences(
            "application_pref",
            Context.MODE_PRIVATE
        )
        pref.getBoolean("widget_game_widget_set_flag_key", false)
        // WorkManagerを解除
        WorkManager.getInstance(context.applicationContext)
            .cancelUniqueWork("WidgetWorkerUniqueWork")
        // 自動更新のキャッシュを削除
        WidgetScheduleCache.clearScheduleCache(context)
    }

    /**
     * super.onReceive comes first, so standard widget broadcasts still reach onEnabled, onUpdate
     * and the other callbacks before the flag check. Only the custom actions below are gated here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        AppConfig.isDebugBuild

        val flag = WidgetScheduleCache.isWidgetSetFlagSet(context)
        val action = intent.action
        // ウィジット未設置の場合は以下の処理を行わない
        if (!flag) {
            return
        }

        if (action != null) {
            when (action) {
                "jp.co.weltalin.android.sports.npb.textlive.updateWidgetSetting",
                "jp.co.weltalin.android.sports.npb.textlive.updateWidgetWorker" -> {
                    // A fresh view set is drawn from the cache so the widget shows data right
                    // away, while loadGames' network result arrives later. With no cached
                    // schedule, the empty state shows widget_no_data text and hides the news
                    // button.
                    val views = GameRemoteViews(context)
                    val gameList = WidgetScheduleCache.getSuccessfulSchedule(context)
                    val date = WidgetScheduleCache.getScheduleApiDate(context)
                    val time = WidgetScheduleCache.getScheduleApiTime(context)
                    if (gameList != null) {
                        views.bindGames(date, time, gameList)
                    } else {
                        views.showNoGames(date, time)
                        views.setTextViewText(
                            R.id.emptyGamesText,
                            views.context.getString(R.string.widget_no_data)
                        )
                        views.setViewVisibility(R.id.buttonNews, View.GONE)
                    }
                    val cn = ComponentName(
                        views.context.applicationContext,
                        GameWidgetProvider::class.java
                    )
                    AppWidgetManager.getInstance(views.context.applicationContext)
                        .updateAppWidget(cn, views)
                    loadGames(context)
                }
                "widget_action_setting_changed" -> {
                    val widgetManager =
                        AppWidgetManager.getInstance(context.applicationContext)
                    val cn = ComponentName(
                        context.applicationContext,
                        GameWidgetProvider::class.java
                    )
                    // 読み込み中の表示
                    val rv = getRemoteViews(context)
                    // The loading indicator is shown on the reused views before the load, and
                    // GameRemoteViews.refresh hides it again.
                    rv.setViewVisibility(R.id.buttonLoading, View.VISIBLE)
                    widgetManager.updateAppWidget(cn, rv)

                    loadGames(context)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Usage counting runs before both the flag check and the empty-ids check.
        AppConfig.isDebugBuild
        // ウィジェット利用ユーザーの計測
        CustomLogAnalytics.countWidgetUser(
            "",
            appWidgetIds
        )

        // ウィジット未設置の場合は以下の処理を行わない
        val flag = WidgetScheduleCache.isWidgetSetFlagSet(context)
        // Nothing is scheduled or drawn when the flag is off or the broadcast names no widget ids.
        if (!flag || appWidgetIds.isEmpty()) {
            return
        }
        // REPLACE restarts the three-minute delay from now, unlike the KEEP used by the boot
        // receiver.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            "WidgetWorkerUniqueWork", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(GameWidgetWorker::class.java)
                .setInitialDelay(3L, TimeUnit.MINUTES)
                .build()
        )
        // Cached data is drawn into the broadcast's ids before loadGames fetches fresh data. This
        // path targets specific ids, while refresh updates every instance through the component
        // name.
        val rv = getRemoteViews(context)
        val gameList = WidgetScheduleCache.getSuccessfulSchedule(context)
        val date = WidgetScheduleCache.getScheduleApiDate(context)
        val time = WidgetScheduleCache.getScheduleApiTime(context)

        if (gameList != null) {
            rv.bindGames(date, time, gameList)
        } else {
            rv.showNoGames(date, time)
            rv.setTextViewText(
                R.id.emptyGamesText,
                rv.context.getString(R.string.widget_no_data)
            )
            rv.setViewVisibility(R.id.buttonNews, View.GONE)
        }

        // ウィジットの更新
        appWidgetManager.updateAppWidget(appWidgetIds, rv)
        // キャッシュデータのセット後のデータ読み込み
        loadGames(context)
    }

    companion object {
        const val requestCode = 0
    }
}
