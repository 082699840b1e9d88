/*
 * Holds the news screen's selected category key and sends view logs when the category list is
 * shown. newsGroupKey is read once from application_pref at construction; when nothing is stored,
 * it starts as the empty string, and pick_up applies only when there's no application context.
 * updateNewsGenres logs one genre link per category through the optional tracker, generates an EI
 * cookie, then logs the screen with the current genre.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.tracking.CustomLogTracker as AnalyticsTracker
import app.tracking.EICookieListener
import android.app.Application
import android.content.Context
import app.analytics.screen.NewsScreenLogger
import app.analytics.screen.log
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel
import api.PreferencesHelper as PreferenceUtils
import preference.PreferenceStore as ContextHolder
import app.game.Sport

/**
 * ニュース画面のView Modelです。
 */
class NewsViewModel(application: Application) : AdRefreshViewModel(application) {
    /** Preferenceへのアクセス */
    private val preferenceHelper = ContextHolder(this.getApplication<Application>().applicationContext)
    /** 選択中のニュースカテゴリーのキー */
    var newsGroupKey : String = getApplication<Application>().applicationContext?.let { context ->
        context.getSharedPreferences(
            SHARED_PREFERENCES_FILE_NAME,
            Context.MODE_PRIVATE).getString(
            SHARED_PREFERENCES_NEWS_GROUP_KEY, "")!!
    } ?: "pick_up"
        set(value) {
            val context = preferenceHelper.context as Context?
            if (context != null) {
                PreferenceUtils.putString(context, SHARED_PREFERENCES_NEWS_GROUP_KEY, value)
            }
            // The preference is written before the field; with no context, only the in-memory
            // value changes.
            field = value
        }
    val newsGroups = mutableListOf<Sport>()
    /** アナリティクス用トラッカー */
    var analyticsTracker: AnalyticsTracker? = null
    /**
     * ニュースカテゴリー一覧表示時のログを送信します。
     * @param topWebViewOptionsList ニュースカテゴリー一覧
     */
    fun updateNewsGenres(topWebViewOptionsList: List<Sport>){
        // 表示ログの送信.
        if (analyticsTracker != null) {

            // Only the list's size is used: three categories log links at positions 0, 1 and 2 in
            // module genre.
            val listSize = topWebViewOptionsList.size
            analyticsTracker?.apply {
                clearLinks()
                for (index in 0 until listSize){
                    addLinkInModule("genre","_", index.toString())
                }
                logView()
            }
        }

        getApplication<Application>().applicationContext?.let { context ->
            val eiManager = CustomLogEICookieManager(context)
            eiManager.setCustomLogEICookieManagerListener(EICookieListener(eiManager))
            eiManager.generateEICookie()
        }

        // An empty key, as on a first launch with nothing stored, is logged as pick_up.
        val newsGenre = if (newsGroupKey == "") "pick_up" else newsGroupKey
        log(NewsScreenLogger(newsGenre))
    }

    companion object {
        /** 対象ファイル名 */
        const val SHARED_PREFERENCES_FILE_NAME = "application_pref"
        /** 最後に選択されたニュースカテゴリー：選択中のニュースカテゴリーのキー */
        const val SHARED_PREFERENCES_NEWS_GROUP_KEY = "application_top_web_view_news_group_key"
    }
}
