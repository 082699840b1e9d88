/*
 * View model holding the selected score group, the notice flags and the launch search condition.
 * init restores the group id saved under application_score_group_key, falling back to an empty
 * GroupOptions. updateScoreGroup persists a new group and posts ChangeGroupEvent only when the id
 * changes. shouldShowNotice combines isNoticeEnabled with the shared TextLiveCache and
 * TextLiveStore singletons, and may clear the store's ready flag.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.game.GroupOptions
import api.PreferencesHelper
import events.ChangeGroupEvent
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.SsoParamsParser
import preference.PreferenceStore
import request.GenreRequest

class ScoreGroupViewModel @JvmOverloads constructor(application: Application) :
    AndroidViewModel(application) {

    val preferenceStore: PreferenceStore
    var scoreGroup: GroupOptions

    var isLoaded = false
    /**
     * Delegates to isLoaded, so both names read and write the same flag.
     */
    var isActivated by ::isLoaded

    var ssoParamsParser: SsoParamsParser? = null

    var noticeMenuInfo: NoticeMenuInfo? = null

    val groups = arrayListOf<GroupOptions>()

    var isNoticeEnabled = false
    /**
     * Delegates to isNoticeEnabled, so setting either name changes whether notices can show.
     */
    var hasTopApiResponseReceived by ::isNoticeEnabled

    val searchCondition: SearchCondition
    /**
     * Returns the same SearchCondition instance, not a copy.
     */
    val launchParams get() = searchCondition

    /**
     * Same result and same side effect as shouldShowNotice.
     */
    fun isReady() = shouldShowNotice()

    /**
     * As a side effect, null or empty items clear store.ready. The result is true only when
     * notices are enabled, the session is ready, and items exist.
     */
    fun shouldShowNotice(): Boolean {
        if (isNoticeEnabled &&
            TextLiveCache.getInstance().isReady()
        ) {
            val store = TextLiveStore.getInstance()
            val items = store.caches
            // 表示する項目がなければ無効にする
            if (items == null) {
                store.ready = false
            } else if (items.size == 0) {
                store.ready = false
            }
            // ready may already be false even when items exist, and then the result is false.
            if (store.ready) {
                return true
            }
        }
        return false
    }

    // 起動パラメータのジャンルに合うグループを選ぶ。一覧にないジャンルはそのIDのグループにする。ジャンルなしは何もしない
    fun selectGenre(request: GenreRequest) {
        val genre = request.genre
        if (genre.isNullOrEmpty()) return
        updateScoreGroup(groups.firstOrNull { it.id == genre } ?: GroupOptions(genre))
    }

    // グループ保存
    fun updateScoreGroup(group: GroupOptions) {
        // Compared before scoreGroup is reassigned below, so this holds the old id against the new
        // one.
        val isDiff = group.id != scoreGroup.id
        preferenceStore.also {
            // With no context, nothing is persisted, but the in-memory group still changes and the
            // event can still be posted.
            it.context?.let { context ->
                PreferencesHelper.putString(
                    context,
                    "application_score_group_key",
                    group.id
                )
            }
        }
        scoreGroup = group

        // グループが変更されたら情報更新が必要
        if (isDiff) {
            EventBus.getDefault().post(ChangeGroupEvent())
        }
    }

    init {
        val context = getApplication<Application>().applicationContext
        preferenceStore = PreferenceStore(context)
        // A missing or empty saved id leaves a default GroupOptions.
        scoreGroup = if (context != null) {
            val groupId = context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                .getString("application_score_group_key", "")!!
            if (groupId.length > 0) {
                GroupOptions().also {
                    it.id = groupId
                }
            } else {
                GroupOptions()
            }
        } else {
            GroupOptions()
        }
        // Starts in the exact state that isDefault checks, so a fresh condition reports isDefault
        // true.
        searchCondition = SearchCondition().apply {
            primaryFilter = "0"
            secondaryFilter = "0"
            category = ""
            groupFilter = ""
            dateFilter = ""
            keyword = ""
        }
    }
}
