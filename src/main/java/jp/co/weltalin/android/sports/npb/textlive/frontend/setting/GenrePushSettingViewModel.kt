/*
 * Backs a genre push-settings screen by holding its push settings and a setting-change listener.
 * It builds the intent that opens the system notification page for this app, and it writes a
 * screen log each time an observed lifecycle starts. Instances come from the nested factory,
 * because the constructor needs arguments the default factory cannot supply.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import app.analytics.screen.ScreenLog as UserActionLogger

class GenrePushSettingViewModel(
    val pushSettingsByItem: PushSettings,
    private val settingUserActionLogger: SettingUserActionLogger,
    private val userActionLogger: UserActionLogger,
    val settingsHolder: NpbSettingChangeListener,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The package extra tells the system which app's notification page to open; here it is a fixed
     * string, not read from a Context.
     */
    fun createAppNotificationSettingsIntent(): Intent = Intent(
        Settings.ACTION_APP_NOTIFICATION_SETTINGS
    ).putExtra(Settings.EXTRA_APP_PACKAGE, "jp.co.weltalin.android.sports.npb.textlive")

    /**
     * This runs only after the ViewModel has been added to a lifecycle as an observer, and it logs
     * again on every start, for example when the screen comes back from the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        userActionLogger.log(settingUserActionLogger)
    }

    class PushSettingViewModelFactory(
        private val pushSettingsByItem: PushSettings,
        private val settingUserActionLogger: SettingUserActionLogger
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a GenrePushSettingViewModel, creating a new
         * UserActionLogger and a new NpbSettingChangeListener on each call.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GenrePushSettingViewModel(
                pushSettingsByItem,
                settingUserActionLogger,
                UserActionLogger(),
                NpbSettingChangeListener()
            ) as T
        }
    }
}
