/*
 * Provides a factory for an application-scoped settings ViewModel and a static helper that turns a
 * tapped settings-menu view into a navigation action.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import jp.co.weltalin.android.sports.npb.textlive.R

class SettingViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    class SettingViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(
        application
    ) {
        /**
         * Always returns a SettingViewModel for the stored application, whatever modelClass is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SettingViewModel(application) as T
        }
    }

    companion object {
        /**
         * Maps the clicked view's id to a navigation action; for example,
         * hamburger_setting_favorite leads to action_setting_top_to_setting_favorite. Unknown ids
         * do nothing, and the NavController is looked up from the view's hierarchy.
         */
        fun navigateByViewId(view: View) {
            when(view.id) {
                R.id.hamburger_setting_pushnotification -> R.id.action_setting_top_to_setting_push
                R.id.hamburger_setting_favorite -> R.id.action_setting_top_to_setting_favorite
                R.id.hamburger_setting_other -> R.id.action_setting_top_to_setting_other
                else -> null
            }?.let { actionId ->
                view.findNavController().navigate(actionId)
            }
        }
    }
}
