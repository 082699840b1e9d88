/*
 * Session-level view model. It derives an enabled flag from a preference, turns a RESULT_OK from a
 * child screen into a GameListRefreshEvent, and reports session active or inactive from lifecycle
 * callbacks. Those callbacks only fire after the view model is added as a lifecycle observer.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import events.GameListRefreshEvent
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import org.greenrobot.eventbus.EventBus

class SessionViewModel @JvmOverloads constructor(application: Application) :
    AndroidViewModel(application),
    DefaultLifecycleObserver {

    private val enabledState = MutableLiveData<Boolean>()
    val enabledData: MutableLiveData<Boolean> = enabledState

    fun loadSetting() {
        val context = getApplication<Application>().applicationContext ?: return
        val isChecked = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.pref_app_debug_key), true)

        // Inverts the stored preference, which defaults to true, so an unset preference gives
        // false.
        enabledState.value = !isChecked
    }

    // 遷移先が RESULT_OK を返したら試合一覧を更新する
    fun refreshTimelineListIfNeed(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(GameListRefreshEvent())
        }
    }

    /**
     * onStart and onStop pair the sessionActive and sessionInactive reports to the owner's visible
     * period.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        CustomLogAnalytics.sessionActive(getApplication<Application>().applicationContext)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        CustomLogAnalytics.sessionInactive(getApplication<Application>().applicationContext)
    }
}
