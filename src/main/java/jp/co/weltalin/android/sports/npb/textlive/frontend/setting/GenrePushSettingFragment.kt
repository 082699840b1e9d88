/*
 * Serves as the base for push setting screens. Subclasses supply the XML, title, push settings and
 * logger. onCreatePreferences inflates the XML, sets the title, and wires the other-notification
 * row and each topic check box to a GenrePushSettingViewModel. onResume recomputes whether that
 * row is shown.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

sealed class GenrePushSettingFragment : PreferenceFragmentCompat() {

    @get:XmlRes
    abstract val preferencesXmlRes: Int
    @get:StringRes
    abstract val titleResId: Int
    abstract fun createGenrePushSettings(): PushSettings
    abstract fun getUserActionLogger(): SettingUserActionLogger
    /**
     * Subclass members are read only when the view model is first created. An existing view model
     * keeps the settings it was built with.
     */
    val viewModel by viewModels<GenrePushSettingViewModel> {
        GenrePushSettingViewModel.PushSettingViewModelFactory(createGenrePushSettings(), getUserActionLogger())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must run before any findPreference call, because those calls search the hierarchy
        // inflated here.
        setPreferencesFromResource(preferencesXmlRes, rootKey)

        val activity: AppCompatActivity? = activity as? AppCompatActivity
        val actionBar = activity?.supportActionBar
        // The title is the subclass's string with a fixed suffix appended.
        actionBar?.title = getString(titleResId) + "通知"

        val prefCategory = findPreference<Preference>(getString(R.string.pref_key_category_other_notification))
        prefCategory?.let {
            // For a category, the click listener goes on its first child, and a plain preference
            // gets the listener itself.
            val target = if (it is PreferenceCategory) it.getPreference(0) else it
            target.onPreferenceClickListener = OpenNotificationSettingsListener(viewModel)
            // Without a context this is false, so the row stays hidden.
            val disabled: Boolean = context?.areNotificationsDisabled() ?: false
            it.isVisible = disabled
        }

        // Each setting item's key resource names a check box; all of them share the view model's change listener.
        val findCheckBox = { resId: Int -> findPreference<CheckBoxPreference>(getString(resId)) }
        // A key with no matching check box in the XML yields null and is skipped.
        val keyResIds = viewModel.pushSettingsByItem.topics.map { it.prefKeyResId }
        for (resId in keyResIds) {
            findCheckBox(resId)?.onPreferenceChangeListener = viewModel.settingsHolder
        }

        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // The check is repeated on each resume, so the row follows a change made while the
        // fragment was paused.
        val prefCategory: Preference? = findPreference(getString(R.string.pref_key_category_other_notification))
        prefCategory?.let {
            val disabled: Boolean = context?.areNotificationsDisabled() ?: false
            it.isVisible = disabled
        }
    }
}
