/*
 * Backs the top screen. It fetches the top menu into a StateFlow and, as a lifecycle observer,
 * handles start-up preference setup, premium status refresh and WebView timer control. onCreate
 * must run before onResume or onPause, because both use the lateinit webView that onCreate
 * creates. On the first launch it writes default settings. On later launches it only fills in push
 * setting keys added since then and clears MVP vote data once.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.TopUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettingUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.tracking.CustomLogTracker
import api.PreferencesHelper

class TopViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Starts as Idle. requestTopApi resets it to Idle before each fetch, so collectors see Idle
     * and then the fetch result.
     */
    private val topState: MutableStateFlow<Result<Any>> = MutableStateFlow(Result.IdleResult)
    val topStateAlias: StateFlow<Result<Any>> = topState
    private val requestTopUseCase: TopUseCase = TopUseCase()

    val mutableOwnerData: MutableLiveData<ProcessLifecycleOwner> = MutableLiveData()
    val ownerData: LiveData<ProcessLifecycleOwner> = mutableOwnerData
    var webViewInfo: CustomLogTracker? = null
    lateinit var webView: CommonWebView

    /**
     * When true, the next onResume skips the follow sync once and clears the flag.
     */
    var skipResume = false

    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Exposes the application context to JVM callers under the name getAppContextOrNull.
     */
    @JvmName("getAppContextOrNull")
    fun getAppContext(): Context? = appContext

    /**
     * Each call launches a new coroutine in viewModelScope and earlier calls are not cancelled, so
     * whichever fetch finishes last sets the state.
     */
    fun requestTopApi() {
        topState.value = Result.IdleResult
        viewModelScope.launch {
            val result = requestTopUseCase.fetchTopMenu()
            topState.value = result
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // アプリのインストール後一度だけ処理したいものを列挙してある
        val appContext = appContext
        // The application_start flag read from application_pref chooses between first-launch setup
        // and the existing-user path.
        if (!appContext.getSharedPreferences("application_pref", Context.MODE_PRIVATE).getBoolean("application_start", false)) {
            if (appContext != null) {
                // First-launch defaults are live sound "0", streaming delivery copied from the
                // ..._last string, rsu "15", and several boolean flags.
                var editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                editor.putString(appContext.getString(R.string.key_live_sound), "0")
                editor.putBoolean(appContext.getString(R.string.key_yahoo_btn), true)
                editor.putBoolean(appContext.getString(R.string.key_is_using_yahoo), true)
                editor.putBoolean(appContext.getString(R.string.key_placement_original), false)
                editor.putString(
                    appContext.getString(R.string.key_application_download_game_streaming_delivery),
                    appContext.getString(R.string.key_application_download_game_streaming_last)
                )
                editor.putString(appContext.getString(R.string.key_application_download_game_streaming_rsu), "15")
                editor.putBoolean(appContext.getString(R.string.key_get_screen_orientation), true)
                editor.apply()


                // プッシュ通知のデフォルト設定の追加
                var editor8 = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                // Every push label key is set to true. The same key strings are saved as a
                // comma-joined done list, which later launches compare against to find newly added
                // keys.
                val defaultPushSettingDoneList =
                        PushSettingUtils.PUSH_SETTING_LABEL_IDS.map { labelId ->
                            appContext.getString(labelId).also {
                                editor8.putBoolean(it, true)
                            }
                        }
                editor8.putString("application_default_push_setting_done_list", defaultPushSettingDoneList.joinToString(","))
                editor8.apply()

                editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                editor.putBoolean(appContext.getString(R.string.key_allow_sending_application_status), true)
                editor.apply()

                editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                editor.putBoolean(appContext.getString(R.string.key_is_reward_ad_enabled), false)
                editor.apply()

                editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                editor.putString(appContext.getString(R.string.key_mobile_id), "")
                editor.apply()

                // These writes go through PreferencesHelper rather than the default preferences
                // editor. application_start is written last of all the first-launch steps.
                PreferencesHelper.putBoolean(appContext, "need_zero_tap_login", true)
                PreferencesHelper.putString(appContext, "application_show_latest_dialog_version", "")

                // 初回起動フラグ
                PreferencesHelper.putBoolean(appContext, "application_start", true)
            }
        } else {
            if (appContext != null) {
                // 既存ユーザーだった場合に通るブロック
                val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                // Fills in the streaming delivery value only when an existing install has none
                // stored.
                if (preferences.getString(appContext.getString(R.string.key_application_download_game_streaming_delivery), null) == null) {
                    preferences.edit().putString(
                        appContext.getString(R.string.key_application_download_game_streaming_delivery),
                        appContext.getString(R.string.key_application_download_game_streaming_last)
                    ).apply()
                }

                val latestKeys = PushSettingUtils.PUSH_SETTING_LABEL_IDS.map {
                    appContext.getString(it)
                }
                // differentKeys is the current push keys minus the done list. For example, keys
                // [a, b, c] with a done list of [a, b] leave [c], which is switched on and
                // appended to the done list.
                val differentKeys = latestKeys.toMutableList()
                differentKeys.removeAll(PushSettingUtils.getPushSettingDoneList(appContext))
                // 完了リストにない設定キーをデフォルトONで追加する
                if (differentKeys.isNotEmpty()) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                    differentKeys.forEach {
                        editor.putBoolean(it, true)
                    }
                    val doneList = mutableListOf<String>()
                    // The done list is read again and extended, so entries already present are
                    // kept even if they no longer appear in PUSH_SETTING_LABEL_IDS.
                    doneList.addAll(PushSettingUtils.getPushSettingDoneList(appContext))
                    doneList.addAll(differentKeys)
                    editor.putString("application_default_push_setting_done_list", doneList.joinToString(","))
                    editor.apply()
                }

                // mvp_vote のデータを一度だけクリアする
                val hasMvpVoteDataResend = (appContext.getSharedPreferences("application_pref",
                    Context.MODE_PRIVATE).getBoolean("application_mvp_vote_clear_done_2016", false))
                // Clears personal_mvp_vote_pref only while application_mvp_vote_clear_done_2016 is
                // unset, and then sets that flag.
                if(!hasMvpVoteDataResend){
                    appContext.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE)
                        .edit().clear().apply()
                    PreferencesHelper.putBoolean(appContext, "application_mvp_vote_clear_done_2016", true)
                }

            }
        }

        // Runs on every onCreate, on both the first-launch and existing-user paths.
        YConnectHelper.updatePremiumStatus(appContext)

        // The WebView is created only once per ViewModel, so a repeated onCreate keeps the
        // existing instance.
        if (!::webView.isInitialized) {
            webView = CommonWebView(appContext)
        }
    }

    /**
     * Follow sync runs on each resume unless skipResume was set, and WebView timers resume either
     * way.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (skipResume) {
            skipResume = false
        } else {
            FollowSyncManager(appContext).checkAndSync()
        }
        webView.resumeTimers()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Counterpart to onResume: WebView timers stop while the observed owner is paused.
        webView.pauseTimers()
    }

}
