/*
 * Push-notification settings for high-school baseball, built on the genre push base class, which
 * receives the title, XML resource, logger and settings list from the overrides here. After the
 * base setup, the fragment fills the favourite-prefecture list and attaches the follow and help
 * click listeners. The prefecture handling matches the favourite screen: a listener that is active
 * only while resumed splits the selection into the id and label-code keys.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.response.PrefecturesResponse

class HsbPushSettingFragment(private val prefecturesRepository: PrefecturesRepository) :
    GenrePushSettingFragment(),
    HsbFavoritePrefecturesPreferenceAvailable,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Registered during initialization as the API requires, and any result is discarded by the
     * empty callback.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    override val titleResId: Int
        get() = R.string.setting_push_item_hsb

    override val preferencesXmlRes: Int
        get() = R.xml.hsb_push_preferences

    override fun getUserActionLogger(): SettingUserActionLogger
        = SettingUserActionLogger.PUSH_HSB

    override fun createGenrePushSettings(): GenrePushSettings {
        // Returns a new instance on each call.
        return HsbSettingList()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The parent's setup runs first, and the steps below build on the screen it leaves.
        super.onCreatePreferences(savedInstanceState, rootKey)
        setupFavoritePrefecturesPreference(prefecturesRepository)

        val follow = findPreference<Preference>(resources.getString(R.string.setting_key_hsb_favorite_follow))
        // Both click listeners are attached only when the found preference is a PreferenceScreen.
        if (follow is PreferenceScreen) {
            follow.setOnPreferenceClickListener(HsbPushFollowClickListener(this))
        }

        val help = findPreference<Preference>(resources.getString(R.string.setting_key_push_help))
        if (help is PreferenceScreen) {
            help.setOnPreferenceClickListener(HsbPushHelpClickListener(this))
        }
    }

    override fun onResume() {
        super.onResume()

        val sharedPrefs: SharedPreferences? = preferenceScreen.sharedPreferences
        // Unregistered in onPause, so the listener never runs while the fragment is in the
        // background.
        sharedPrefs?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()

        val sharedPrefs: SharedPreferences? = preferenceScreen.sharedPreferences
        sharedPrefs?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, p1: String?) {
        // Only the prefecture key triggers the split, which keeps the write of the derived keys
        // from looping back here.
        if (p1 == getString(R.string.setting_key_favorite_prefectures)) {
            p1?.let {
                val lp = findPreference<ListPreference>(it)
                if (lp != null) {
                    applyFavoritePrefecture(lp)
                }
            }
        }
    }

    override suspend fun loadPrefectures(repository: PrefecturesRepository): PrefecturesResponse? {
        // Keeps the repository request off the main thread that setupFavoritePrefecturesPreference
        // resumes on.
        return withContext(Dispatchers.IO) {
            repository.request()
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
