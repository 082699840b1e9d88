/*
 * Holds the Sport group list for the top screen and the currently chosen group code. The code is
 * stored in the application_pref file under application_top_web_view_info_group_key. It is read
 * once at construction and changed through setTopGroupId. trackTopWebViewOptions uses it when
 * logging the screen, after sending page tracking and starting EI cookie generation.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.app.Application
import android.content.Context
import app.analytics.screen.InfoScreenLogger
import analytics.log
import data.ContextHolder
import app.game.Sport
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel
import app.tracking.EICookieListener
import app.tracking.PageTracker2
import util.CommonUtils

class TopGroupViewModel(application: Application) : AdRefreshViewModel(application) {
    val topWebViewGroups: ArrayList<Sport> = ArrayList()
    private val contextHolder = ContextHolder(application.applicationContext)

    var topAnalytics: PageTracker2? = null

    private var topGroupId: String

    init {
        val context = contextHolder.context
        // Without a context or preferences the code is "hsb". A missing key yields an empty code
        // instead, which trackTopWebViewOptions logs as "npb".
        topGroupId = context?.getSharedPreferences(
            "application_pref",
            Context.MODE_PRIVATE
        )?.getString("application_top_web_view_info_group_key", "") ?: "hsb"
    }

    /**
     * Sends one page view with a genre entry for each option index, 0 to size-1, and sends nothing
     * if topAnalytics is null.
     */
    fun trackTopWebViewOptions(topWebViewOptionsList: List<Sport>) {
        val topTracker = topAnalytics
        topTracker?.beginPage()
        topTracker?.also { topTracker ->
            val count = topWebViewOptionsList.size

            for (i in 0 until count) {
                topTracker.setKotodama("genre", "_", i.toString())
            }
            topTracker.endPage()
        }
        (getApplication<Application>().applicationContext)?.let { context ->
            CustomLogEICookieManager(context).also {
                // The listener is attached before generateEICookie, so it is already in place when
                // generation runs.
                it.setCustomLogEICookieManagerListener(EICookieListener(it))
            }.also {
                it.generateEICookie()
            }
        }
        log(InfoScreenLogger(topGroupId.ifEmpty { "npb" }))
    }

    /**
     * The value is persisted before the field is updated; without a context, only the in-memory
     * value changes.
     */
    fun setTopGroupId(newGroupId: String) {
        contextHolder.context?.let {
            CommonUtils.putString(it, "application_top_web_view_info_group_key", newGroupId)
        }
        topGroupId = newGroupId
    }
}
