/*
 * Shows the Univ favorite settings screen from XML preferences, attaches a click listener to the
 * follow link and sets the app bar title. It logs a screen view on each start and listens for
 * shared-preference changes only between onResume and onPause. Results of activities started
 * through activityLauncher go to FollowResultHandler.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import app.analytics.screen.ScreenLog as UserActionLogger

/**
 * Because the constructor takes an argument, the framework can recreate this fragment only through
 * a FragmentFactory that supplies the logger.
 */
class UnivFavoriteSettingFragment(private val userActionLoggerUtils: UserActionLogger) : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Registered in a property initializer, which runs during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FollowResultHandler())

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.univ_favorite_preferences, rootKey)

        // If the key is missing or the preference is not a PreferenceScreen, no click listener is
        // attached.
        val followLink: Preference? = findPreference(resources.getString(R.string.key_universe_follow))
        if (followLink is PreferenceScreen) {
            followLink.onPreferenceClickListener = UnivFavoriteLinkClickListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // AppBarにTitleを設定
        (activity as? AppCompatActivity)?.let {
            // This is skipped when the host is not an AppCompatActivity or has no support action
            // bar.
            val title = getString(R.string.hamburger_setting_univ_favorite)
            it.supportActionBar?.title = title
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs it again.
        userActionLoggerUtils.log(SettingUserActionLogger.FAVORITE_UNIV)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the listener is attached only while the
        // fragment is resumed; the null-aware call skips screens without shared preferences.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
