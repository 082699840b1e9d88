package jp.co.weltalin.android.sports.npb.textlive

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.game.GroupOptions
import api.PreferencesHelper
import events.ChangeGroupEvent
import gc.c_2
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.SsoParamsParser
import preference.PreferenceStore

class ScoreGroupViewModel @JvmOverloads constructor(application: Application) :
    AndroidViewModel(application) {

    private val preferenceStore: PreferenceStore
    var scoreGroup: GroupOptions

    var isLoaded = false

    var ssoParamsParser: SsoParamsParser? = null

    var noticeMenuInfo: NoticeMenuInfo? = null

    val groups = arrayListOf<Any>()

    var isNoticeEnabled = false

    val searchCondition: SearchCondition

    /**
     * As a side effect, null or empty items clear store.hasItems. The result is true only when
     * notices are enabled, the session is ready, and items exist.
     */
    fun shouldShowNotice(): Boolean {
        if (isNoticeEnabled &&
            GameSessionHolder.getInstance().isReady()
        ) {
            val store = TextLiveStore.getInstance()
            val items = store.items
            // 表示する項目がなければ無効にする
            if (items == null) {
                store.hasItems = false
            } else if (items.size == 0) {
                store.hasItems = false
            }
            if (store.hasItems) {
                return true
            }
        }
        return false
    }

    // グループ保存
    fun updateScoreGroup(group: GroupOptions) {
        // This must be computed before scoreGroup is overwritten below.
        val isDiff = group.groupId != scoreGroup.groupId
        preferenceStore.also {
            // With a null context the id is not persisted, but the in-memory group still changes.
            it.context?.let { context ->
                PreferencesHelper.putString2(
                    context,
                    "application_score_group_key",
                    group.groupId
                )
            }
        }
        scoreGroup = group

        // グループが変更されたら情報更新が必要
        if (isDiff) {
            // Listeners are notified only when the group id actually changed.
            c_2.c().g(ChangeGroupEvent())
        }
    }

    init {
        val context = getApplication<Application>().applicationContext
        preferenceStore = PreferenceStore(context)
        // An empty stored id leaves GroupOptions with its own default id.
        scoreGroup = if (context != null) {
            val groupId = context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                .getString("application_score_group_key", "")!!
            if (groupId.length > 0) {
                GroupOptions().also {
                    it.groupId = groupId
                }
            } else {
                GroupOptions()
            }
        } else {
            GroupOptions()
        }
        // The condition starts in exactly the state that isDefault() accepts.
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
