/*
 * Shows the "other" settings screen and, while resumed, reacts to the above-credit switch by
 * updating banner flags in default shared preferences. Turning the switch on sets banner-show to
 * true and resets the banner count to 0. Turning it off sets banner-show to false and leaves the
 * count as it is. Starting logs OTHER, and the view sets the action bar title and a close icon as
 * the up indicator.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.EmptyResult
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import app.analytics.screen.ScreenLog as UserActionLoggerUtils

class OtherSettingFragment(
    private val appToAppRepository: EmptyResult,
    private val userActionLoggerUtils: UserActionLoggerUtils
) : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.config_other, rootKey)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        // Listening starts on resume and stops on pause, matching the unregister call above.
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == null) {
            return
        }

        when (key) {
            getString(R.string.key_above_credit) -> {
                // If the fragment has no context, the change is dropped and no banner flags are
                // written.
                val c: Context = context ?: return
                // The value is read back by key from default shared preferences rather than from
                // the sharedPreferences argument, with false when it is missing.
                val enabled =
                    PreferenceManager.getDefaultSharedPreferences(c)
                        .getBoolean(c.getString(R.string.key_above_credit), false)
                if (enabled) {
                    PreferenceManager.getDefaultSharedPreferences(c).edit()
                        .putBoolean(c.getString(R.string.key_banner_show), true).apply()
                    // The count is written as 0 on every enable, so it is 0 again after each
                    // off-to-on switch.
                    PreferenceManager.getDefaultSharedPreferences(c).edit()
                        .putInt(c.getString(R.string.key_banner_count), 0).apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(c).edit()
                        .putBoolean(c.getString(R.string.key_banner_show), false).apply()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        userActionLoggerUtils.log(SettingUserActionLogger.OTHER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setTitle(HamburgerSetting.OTHER.text)
            setHomeAsUpIndicator(R.drawable.ic_close_24dp)
        }
    }
}
