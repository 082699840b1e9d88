/*
 * Holds the state and actions for the push settings screen. As a lifecycle observer it logs a
 * screen event on every start. On every resume it sets pushDisableNotificationVisibility to
 * VISIBLE when the app's notifications are disabled and to GONE otherwise, so coming back from
 * system settings refreshes the banner. The companion maps a clicked row to its navigation action,
 * and createNotificationSettingsIntent opens the system's per-app notification settings.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import app.analytics.screen.ScreenLog
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class PushSettingViewModel(
    private val actionLogger: ScreenLog,
    application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver {
    class Factory(
        private val application: Application
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        /**
         * Ignores modelClass and always builds a PushSettingViewModel with a new ScreenLog, so it
         * only suits that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PushSettingViewModel(ScreenLog(), application) as T
        }
    }

    /**
     * Holds no value until the first onResume.
     */
    val pushDisableNotificationVisibility by lazy { MutableLiveData<Int>() }

    /**
     * The action, the extra key and the package name are literal strings; the package is fixed
     * rather than taken from the context.
     */
    fun createNotificationSettingsIntent(): Intent =
        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("android.provider.extra.APP_PACKAGE", "jp.co.weltalin.android.sports.npb.textlive")

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pushDisableNotificationVisibility.value = if (getApplication<Application>().applicationContext.areNotificationsDisabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        actionLogger.log(SettingUserActionLogger.PUSH)
    }

    companion object {
        // Opens the push setting screen that belongs to the clicked item
        @JvmStatic
        fun navigateFromSetting(view: View) {
            // A view id outside these six gives null, and nothing is navigated.
            val dest = when (view.id) {
                R.id.score_navi -> {R.id.to_score_push_setting}
                R.id.standings_navi -> {R.id.to_standings_push_setting}
                R.id.leaders_navi -> {R.id.to_leaders_push_setting}
                R.id.expected_starters_navi -> {R.id.to_expected_starters_push_setting}
                R.id.samurai_navi -> {R.id.to_samurai_push_setting}
                R.id.news_navi -> {R.id.to_news_push_setting}
                else -> null
            }
            dest?.also { view.findNavController().navigate(it) }
        }
    }
}
