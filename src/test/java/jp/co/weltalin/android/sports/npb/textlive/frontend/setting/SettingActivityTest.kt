package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16, settings: the "other" screen opens from its extra and a changed value persists under the key the app reads. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun otherSettingsOpenAndKeepScreenOnChangePersists() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SettingActivity::class.java).putExtra("extra_key_setting", HamburgerSetting.OTHER)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.setting_host) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as OtherSettingFragment
        val key = app.getString(R.string.preference_key_screen_keep_on)
        val keepOn = fragment.findPreference<CheckBoxPreference>(key)!!
        assertTrue(keepOn.isChecked)

        keepOn.performClick()
        // TextLiveTopActivity.applyKeepScreenOnSetting reads this value
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, true))
    }
}
