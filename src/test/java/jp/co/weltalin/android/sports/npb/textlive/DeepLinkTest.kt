/*
 * Follows a toSetting deep link from the launcher through MenuActivity to SettingActivity. The
 * test posts the OpenExternalUrl event itself with the URL the launcher kept. It then reads each
 * started intent from Robolectric's shadows and builds the next activity from it. Finally it
 * checks the setting kind and the forwarded URI on the last intent.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.content.Intent
import android.net.Uri
import android.os.Looper
import events.OpenExternalUrl
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.MenuActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deep links: a toSetting link given to the launcher ends on that setting screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun toSettingLinkOpensThePushSettingsOfItsGenre() {
        // Points the server setting at loopback port 9, so no data server answers during the
        // launch.
        System.setProperty("npb.server", "http://127.0.0.1:9")
        val link = "yj-sports-npblive://toSetting?type=push&genre=npb"
        val launcher = Robolectric.buildActivity(
            YJSNPBLGameListActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().get()
        // Runs the posted main-thread work, so the launch parameters are recorded before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // the launch is kept for the top API's answer, which posts the pending URL
        assertEquals(link, launcher.topActivityViewModel.launchParams.url)
        EventBus.getDefault().post(OpenExternalUrl(launcher.topActivityViewModel.launchParams.url))

        // The launcher opens the menu for a result, so its intent is read from the for-result
        // queue.
        val toMenu = shadowOf(launcher).nextStartedActivityForResult.intent
        assertEquals(MenuActivity::class.java.name, toMenu.component!!.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, toMenu).setup().get()
        val toSetting = shadowOf(menu).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, toSetting.component!!.className)
        assertEquals(HamburgerSetting.PUSH, toSetting.getSerializableExtra("extra_key_setting"))
        assertEquals(Uri.parse(link), toSetting.getParcelableExtra<Uri>("extra_key_deeplink_uri"))
    }
}
