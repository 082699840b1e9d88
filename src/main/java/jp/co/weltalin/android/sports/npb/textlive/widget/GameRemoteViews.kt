/*
 * Builds the widget's remote view tree for up to seven games from a list of ScoreSource values, or
 * an empty state when fewer than seven entries arrive. The constructor wires the game-list and
 * settings buttons. bindGames or showNoGames then fills the rows and the date and update-time
 * labels, reading the text size from widget_pref. Each bound row appends its summary to updateKey.
 * refresh pushes the views to every GameRemoteViews-backed instance of GameWidgetProvider and
 * compares an MD5 of that key with the one stored last time. Callers must clear updateKey before a
 * new bind, since bindGameRow only appends to it.
 */
package jp.co.weltalin.android.sports.npb.textlive.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import config.AppConfig
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWidgetPreferenceActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource
import kotlin.math.min
import app.util2.EiCookieListener

class GameRemoteViews(val context: Context) : RemoteViews(
    context.packageName, R.layout.widget_game_list
) {
    /**
     * Holds the concatenated summaryText of every row bound since the key was last set to empty,
     * and refresh hashes it to detect changed games. An empty key means no row was bound, and
     * refresh then hashes the string no_data instead.
     */
    var updateKey: String = ""

    // 各試合のタップ可能領域のViewId
    private val rowClickViewIds = intArrayOf(
        R.id.rowClick0,
        R.id.rowClick1,
        R.id.rowClick2,
        R.id.rowClick3,
        R.id.rowClick4,
        R.id.rowClick5,
        R.id.rowClick6,
    )

    // 各試合の1行目の情報表示のViewId
    private val firstLineViewIds = intArrayOf(
        R.id.widgetGameGroup00,
        R.id.widgetGameGroup01,
        R.id.widgetGameGroup02,
        R.id.widgetGameGroup03,
        R.id.widgetGameGroup04,
        R.id.widgetGameGroup05,
        R.id.widgetGameGroup06,
    )
    // 各試合の2行目の情報表示のViewId
    private val secondLineViewIds = intArrayOf(
        R.id.widgetGameHome0,
        R.id.widgetGameHome1,
        R.id.widgetGameHome2,
        R.id.widgetGameHome3,
        R.id.widgetGameHome4,
        R.id.widgetGameHome5,
        R.id.widgetGameHome6,
    )
    // 各試合の3行目の情報表示のViewId
    private val thirdLineViewIds = intArrayOf(
        R.id.widgetGameVisitor0,
        R.id.widgetGameVisitor1,
        R.id.widgetGameVisitor2,
        R.id.widgetGameVisitor3,
        R.id.widgetGameVisitor4,
        R.id.widgetGameVisitor5,
        R.id.widgetGameVisitor6,
    )

    /**
     * Used by refresh to generate a cookie, and only when the hashed game data differs from the
     * stored hash.
     */
    private lateinit var customLogEICookieManager: CustomLogEICookieManager

    /**
     * Runs once per instance and gives the two header buttons fixed PendingIntents, so a fresh
     * instance opens the game list and the settings screen even before any bind call.
     */
    init {
        if (!::customLogEICookieManager.isInitialized) {
            customLogEICookieManager = CustomLogEICookieManager(context)
        }
        // The listener is attached here, before refresh can call generateEICookie.
        customLogEICookieManager.setCustomLogEICookieManagerListener(EiCookieListener())

        // 試合一覧ボタンタッチ時の処理
        val openIntent = Intent(context.applicationContext, YJSNPBLGameListActivity::class.java)
        openIntent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST"
        openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        openIntent.setPackage(context.packageName)
        openIntent.component = ComponentName(context.applicationContext, YJSNPBLGameListActivity::class.java)
        // PendingIntents whose intents differ only in extras are told apart by request code alone.
        // With FLAG_UPDATE_CURRENT, a later getActivity that uses the same code and an equal
        // intent replaces this one's extras: code 0 is the plain game list's, 1..7 the rows' games.
        val openPendingIntent = PendingIntent.getActivity(context.applicationContext,
            0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        setOnClickPendingIntent(R.id.buttonScores, openPendingIntent)

        // 設定ボタンタッチ時の処理
        val settingIntent = Intent(context.applicationContext, YJSNPBLWidgetPreferenceActivity::class.java)
        settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        settingIntent.setPackage(context.packageName)
        settingIntent.component = ComponentName(context.applicationContext, YJSNPBLWidgetPreferenceActivity::class.java)
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 987)
        // Request code 0 does not clash with the game-list PendingIntent above, because the target
        // component differs and component is part of intent equality.
        val settingPendingIntent = PendingIntent.getActivity(context.applicationContext,
            0, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        setOnClickPendingIntent(R.id.settingButton, settingPendingIntent)
    }

    /**
     * ウィジェットにデータをセットする
     *
     * @param scheduleDate : 取得したAPIの日付
     * @param scheduleTime : 取得したAPIの時刻
     * @param gameDataList : APIから取得した試合データ
     */
    fun bindGames(
        scheduleDate: String?, scheduleTime: String?,
        gameDataList: List<ScoreSource>,
    ) {

        AppConfig.isDebugBuild

        // Any list with fewer than seven entries, including an empty one, takes the empty-state
        // path. Lists longer than seven show only their first seven entries.
        if (gameDataList.isEmpty() || gameDataList.size < 7) {
            showNoGames(scheduleDate, scheduleTime)
            return
        }
        val applicationContext = context.applicationContext
        // The text size comes from widget_pref under the settings key and defaults to the string
        // 14. The stored value must parse as a decimal integer, or toInt throws.
        val pref = applicationContext.applicationContext.getSharedPreferences(
            "widget_pref", Context.MODE_PRIVATE)
        val textSizeStr = pref.getString(applicationContext.getString(R.string.widget_setting_pref_key), "14")
        val textSize = (textSizeStr ?: "14").toInt()
        // The card and the empty-state view are toggled as a pair, so the card replaces any empty
        // state an earlier showNoGames left on the same views.
        setViewVisibility(R.id.widgetGameListCard, View.VISIBLE)
        setViewVisibility(R.id.emptyGamesClick, View.GONE)

        // Rows 0 to 5 are always filled because the list holds at least seven entries here; only
        // row 6 depends on the type of its entry.
        for (i in 0 until 6) {
            // 7行目以外の試合情報を表示
            bindGameRow(gameDataList, textSize, i)
        }
        // Example: with seven entries whose last is not ScoreSource.Score, six rows show, row 6's
        // tap area is hidden and the next-game group takes its place. That entry's summary is not
        // added to updateKey.
        if (gameDataList[6] is ScoreSource.Score) {
            // 7試合目が試合データの場合は7行目を表示してNextGameを隠す
            setViewVisibility(rowClickViewIds[6], View.VISIBLE)
            setViewVisibility(R.id.widgetNextGameGroup, View.GONE)

            // Row 6 is bound after its tap area is made visible, and its summary is appended to
            // updateKey like the other rows.
            bindGameRow(gameDataList, textSize, 6)
        } else {
            setViewVisibility(rowClickViewIds[6], View.GONE)
            setViewVisibility(R.id.widgetNextGameGroup, View.VISIBLE)
        }
        // 日付を表示
        setTextViewTextSize(
            R.id.todayMD,
            TypedValue.COMPLEX_UNIT_SP,
            min(textSize, 12).toFloat()
        )
        setTextViewText(R.id.todayMD,
            TextLiveUtils.formatDateJapanese(scheduleDate))

        setUpdatedText(textSize, scheduleTime)

        AppConfig.isDebugBuild
    }

    /**
     * データが１件もない場合にデータ１件もなしの画面を表示する
     *
     * @param scheduleDate : 取得したAPIの日付
     * @param scheduleTime : 取得したAPIの時刻
     */
    fun showNoGames(scheduleDate: String?, scheduleTime: String?) {
        // Reverses bindGames' visibility pair and rebinds both empty-state buttons on each call,
        // since init wires only the header buttons.
        setViewVisibility(R.id.emptyGamesClick, View.VISIBLE)
        setViewVisibility(R.id.widgetGameListCard, View.GONE)

        setTextViewText(R.id.emptyGamesText, context.getString(R.string.today_no_games))
        setTextViewText(R.id.buttonNews, context.getString(R.string.widget_btn_lable_news))

        val gameListIntent = Intent(context.applicationContext, YJSNPBLGameListActivity::class.java)
        gameListIntent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST"
        gameListIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        gameListIntent.setPackage(context.packageName)
        gameListIntent.component = ComponentName(context.applicationContext, YJSNPBLGameListActivity::class.java)
        // This intent equals the header's game-list intent (same action, component and package, no
        // extras), so with request code 0 both resolve to one PendingIntent.
        val gameListPendingIntent = PendingIntent.getActivity(context.applicationContext,
            0, gameListIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // ニュースボタンタッチ時の処理
        val newsIntent = Intent(context.applicationContext, YJSNPBLGameListActivity::class.java)
        newsIntent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_NEWS"
        newsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        newsIntent.setPackage(context.packageName)
        newsIntent.component = ComponentName(context.applicationContext, YJSNPBLGameListActivity::class.java)
        // News also uses request code 0, but its different action keeps it a separate
        // PendingIntent.
        val newsPendingIntent = PendingIntent.getActivity(context.applicationContext,
            0, newsIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        setOnClickPendingIntent(R.id.emptyGamesClick, gameListPendingIntent)
        setOnClickPendingIntent(R.id.buttonNews, newsPendingIntent)

        // The text size is read the same way as in bindGames, so the date and update labels follow
        // the setting even when no rows are shown.
        val applicationContext = context.applicationContext
        val pref = applicationContext.applicationContext.getSharedPreferences(
            "widget_pref", Context.MODE_PRIVATE)
        val textSizeStr = pref.getString(applicationContext.getString(R.string.widget_setting_pref_key), "14")
        val textSize = (textSizeStr ?: "14").toInt()
        setTextViewTextSize(
            R.id.todayMD,
            TypedValue.COMPLEX_UNIT_SP,
            min(textSize, 12).toFloat()
        )
        setTextViewText(R.id.todayMD,
            TextLiveUtils.formatDateJapanese(scheduleDate))

        setUpdatedText(textSize, scheduleTime)
    }

    /**
     * 時刻表示をセットする
     *
     * @param textSize : テキストのサイズ
     * @param scheduleTime : API取得時の時刻
     */
    fun setUpdatedText(textSize: Int, scheduleTime: String?) {
        setTextViewTextSize(
            R.id.todayUpdated,
            TypedValue.COMPLEX_UNIT_SP,
            min(textSize, 10).toFloat()
        )
        // scheduleTime is concatenated as given, so a null value becomes the text null ahead of
        // the suffix.
        setTextViewText(
            R.id.todayUpdated,
            scheduleTime + context.getString(R.string.widget_today_game_updated)
        )
    }

    /**
     * 試合情報をセットする
     *
     * @param gameDataList : 試合データリスト
     * @param textSize : テキストのサイズ
     * @param rowNum : 何試合目のデータか
     */
    fun bindGameRow(
        gameDataList: List<ScoreSource>,
        textSize: Int,
        rowNum: Int,
    ) {
        // rowNum must be 0 to 6, an index valid both in gameDataList and in the three seven-entry
        // id arrays. All three text views of the row get the same size.
        val scoreSource = gameDataList[rowNum]

        val rowClickId = rowClickViewIds[rowNum]

        val groupLayoutId = firstLineViewIds[rowNum]
        val groupTeamHomeId = secondLineViewIds[rowNum]
        val groupTeamVisitorId = thirdLineViewIds[rowNum]

        setTextViewTextSize(
            groupLayoutId, TypedValue.COMPLEX_UNIT_SP,
            textSize.toFloat()
        )
        setTextViewTextSize(
            groupTeamHomeId, TypedValue.COMPLEX_UNIT_SP,
            textSize.toFloat()
        )
        setTextViewTextSize(
            groupTeamVisitorId, TypedValue.COMPLEX_UNIT_SP,
            textSize.toFloat()
        )
        setTextViewText(groupLayoutId, scoreSource.statusText())
        setTextViewText(groupTeamHomeId, scoreSource.homeText())
        setTextViewText(groupTeamVisitorId, scoreSource.visitorText())

        val params = scoreSource.gameDetailParams()

        // Null params mean the row has nothing specific to open, so the tap falls back to the
        // plain game list.
        if (params == null) {
            val emptyGameIntent = Intent(
                context.applicationContext,
                YJSNPBLGameListActivity::class.java
            )
            emptyGameIntent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST"
            emptyGameIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            emptyGameIntent.setPackage(context.packageName)
            emptyGameIntent.component = ComponentName(context.applicationContext, YJSNPBLGameListActivity::class.java)
            // Code 0 with an intent equal to the header's makes this the same PendingIntent
            // record, which stays clear of the rows' codes 1 to 7.
            val gameDetailPendingIntent = PendingIntent.getActivity(context.applicationContext,
                0, emptyGameIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(rowClickId, gameDetailPendingIntent)
        } else {
            val gameIntent = Intent(
                context.applicationContext,
                YJSNPBLGameListActivity::class.java
            )
            gameIntent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST"
            // The activity and action match the plain game-list intent; only this extra, under
            // WIDGET_TAP_DETAIL_PARAMS, sets a row tap apart.
            gameIntent.putExtra("WIDGET_TAP_DETAIL_PARAMS", scoreSource.gameDetailParams())

            gameIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            gameIntent.setPackage(context.packageName)
            gameIntent.component = ComponentName(context.applicationContext, YJSNPBLGameListActivity::class.java)
            // Request code rowNum + 1 (1..7) keeps each row's extras apart.
            val gameDetailPendingIntent = PendingIntent.getActivity(context.applicationContext,
                rowNum + 1, gameIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(rowClickId, gameDetailPendingIntent)
        }

        // 試合データを結合
        updateKey = updateKey + scoreSource.summaryText()
    }

    /**
     * ウィジェットの更新
     */
    fun refresh() {
        // Hides the loading indicator that the setting-changed path shows, then pushes the whole
        // view set to every widget of GameWidgetProvider through its component name.
        setViewVisibility(R.id.buttonLoading, View.GONE)

        // ウィジットの更新
        val cn = ComponentName(context.applicationContext, GameWidgetProvider::class.java)
        AppWidgetManager.getInstance(context.applicationContext).updateAppWidget(cn, this)

        // 前回とは異なる試合データで更新した時のみEIクッキーを生成する
        val updateCheckString: String = if (TextUtils.isEmpty(updateKey)) {
            "no_data"
        } else {
            updateKey
        }
        AppConfig.isDebugBuild
        // Example: two refreshes in a row with the same bound rows give the same hash, so the
        // second one generates no cookie. With no rows bound, both hash no_data and the second is
        // likewise skipped.
        val updateCheckStringMD5 = TextLiveUtils.md5(updateCheckString)
        val pref = context.applicationContext.applicationContext.getSharedPreferences(
            "widget_pref", Context.MODE_PRIVATE)
        // A missing stored hash reads as null and counts as a change for any non-null hash.
        if (updateCheckStringMD5 != pref.getString("widget_update_check_string_pref_key", null)) {
            val applicationContext = context.applicationContext
            val appPref = applicationContext.getSharedPreferences(
                "application_pref",
                Context.MODE_PRIVATE
            )
            // ウィジェットが設置済みの場合のみ
            if (appPref.getBoolean("widget_game_widget_set_flag_key", false)) {
                // A cookie is generated only when widget_game_widget_set_flag_key in
                // application_pref is true.
                if (!::customLogEICookieManager.isInitialized) {
                    customLogEICookieManager = CustomLogEICookieManager(context)
                }
                customLogEICookieManager.generateEICookie()
            }
        }

        // The new hash is saved whether or not a cookie was generated, so the next refresh
        // compares against this render. apply writes asynchronously, but the in-memory value is
        // visible to the next read at once.
        val currentPref = context.applicationContext.applicationContext.getSharedPreferences(
            "widget_pref", Context.MODE_PRIVATE)
        val editor = currentPref.edit()
        editor.putString("widget_update_check_string_pref_key", updateCheckStringMD5)
        editor.apply()
    }
}
