/*
 * Fills in the hooks of GenrePushSettingFragment for the Univ push screen: its title, preference
 * XML, an EmptySettingList as push settings and PUSH_UNIV as the screen-log entry. After the base
 * setup it attaches click listeners to the follow and help links, and it listens for
 * shared-preference changes only while resumed.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class UnivPushSettingFragment : GenrePushSettingFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    @get:StringRes
    override val titleResId: Int get() {
        return R.string.hamburger_setting_push_hsb
    }

    @get:XmlRes
    override val preferencesXmlRes: Int get() {
        return R.xml.univ_push_preferences
    }

    /**
     * Returns a new EmptySettingList on each call.
     */
    override fun createGenrePushSettings(): PushSettings {
        return EmptySettingList()
    }

    override fun getUserActionLogger(): SettingUserActionLogger {
        return SettingUserActionLogger.PUSH_UNIV
    }

    /**
     * The base setup runs first, and each link gets its listener only when its key is found and
     * the preference is a PreferenceScreen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        val followLink: Preference? = findPreference(resources.getString(R.string.key_universe_follow))
        if (followLink is PreferenceScreen) {
            followLink.onPreferenceClickListener = UnivPushLinkClickListener(this)
        }
        val linkHelp: Preference? = findPreference(resources.getString(R.string.key_universe_push_help))
        if (linkHelp is PreferenceScreen) {
            linkHelp.onPreferenceClickListener = UnivPushHelpClickListener(this)
        }
    }

    /**
     * Initialized at construction, as registerForActivityResult requires, and the empty callback
     * discards every result.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onPause() {
        super.onPause()
        // Unregistering here balances the registration in onResume, so no change callback arrives
        // while the fragment is paused.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
