/*
 * Preference screen for the high-school-baseball favourite settings, built from XML. Its
 * favourite-prefecture list is filled asynchronously through the shared interface. A second
 * preference opens a follow flow through a click listener. While the fragment is resumed, changes
 * to the prefecture preference are copied into the id and label-code keys. The fragment logs a
 * screen action on each start.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.FollowResultHandler as FavoriteResultCallback
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.response.PrefecturesResponse
import app.analytics.screen.ScreenLog as UserActionLoggerUtils

class HsbFavoriteSettingFragment(
    private val prefecturesRepository: PrefecturesRepository,
    private val userActionLoggerUtils: UserActionLoggerUtils,
) :
    PreferenceFragmentCompat(),
    HsbFavoritePrefecturesPreferenceAvailable,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * registerForActivityResult has to be called before the fragment is created, and a property
     * initializer meets that requirement.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FavoriteResultCallback(),
    )

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.hsb_favorite_preferences, rootKey)
        // Only starts the coroutine, so the list entries arrive after this method returns.
        setupFavoritePrefecturesPreference(prefecturesRepository)

        val follow = findPreference<Preference>(resources.getString(R.string.setting_key_hsb_favorite_follow))
        if (follow is PreferenceScreen) {
            // The listener is attached only when the key resolves to a PreferenceScreen, so a
            // missing or differently typed preference gets no click handling.
            follow.setOnPreferenceClickListener(HsbFavoriteFollowClickListener(this))
        }
    }

    override fun onResume() {
        super.onResume()

        val sharedPrefs: SharedPreferences? = preferenceScreen.sharedPreferences
        // Registering in onResume and unregistering in onPause means selections are split into the
        // two keys only while the screen is in the foreground.
        sharedPrefs?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()

        val sharedPrefs: SharedPreferences? = preferenceScreen.sharedPreferences
        sharedPrefs?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, p1: String?) {
        // p1 is the changed key, and other keys, including the two written by
        // applyFavoritePrefecture, are ignored, so that write does not recurse.
        if (p1 == getString(R.string.setting_key_favorite_prefectures)) {
            p1?.let {
                val lp = findPreference<ListPreference>(it)
                if (lp != null) {
                    applyFavoritePrefecture(lp)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.setting_hsb_favorite_detail_title)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the screen logs again.
        userActionLoggerUtils.log(SettingUserActionLogger.FAVORITE_HSB)
    }

    override suspend fun loadPrefectures(repository: PrefecturesRepository): PrefecturesResponse? {
        // The repository request runs on the IO dispatcher, and the caller resumes on the main
        // thread with its result.
        return withContext(Dispatchers.IO) {
            repository.request()
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
