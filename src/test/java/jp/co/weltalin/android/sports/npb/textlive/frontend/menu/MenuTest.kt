/*
 * Builds the notice menu the way the top use case does: it fetches top data, builds the update
 * from it and requests the app info. The menu is passed to MenuActivity as an intent extra, and
 * the test then inspects MenuFragment's binding. It checks the help link's tag, the version text
 * and the expandable sections. It checks that the help link and a section link start the in-app
 * browser for a result with their "WEB_URL". It also checks that a settings shortcut starts
 * SettingActivity with the chosen HamburgerSetting.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu

import android.content.Intent
import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.NoticeRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TopRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TopMenuTranslater
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DataServer

/** The menu: MenuActivity shows the fixed links, the notice menu built from the menu endpoint and the settings shortcuts. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun menuShowsAndOpensItsFixedLinksNoticeMenuAndSettingsShortcuts() {
        val server = DataServer.start(0)
        try {
            // This is set before any repository is created, so their requests can go to this
            // server.
            System.setProperty("npb.server", server.baseUrl())
            // the notice menu as TopUseCase builds it from the top and menu endpoints
            val translator = TopMenuTranslater()
            // runBlocking holds the test thread until the suspending repository calls finish.
            val info = runBlocking {
                // The cast throws if the top request did not succeed, so the test fails at this
                // point.
                val top = (TopRepository().request() as Result.Success).data
                translator.buildTopMenu(top, translator.buildUpdate(top), NoticeRepository().requestAppInfo(), null)
            }.noticeMenuInfo
            val intent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
                .putExtra("notice_menu_info_intent_key_param", info)
            val activity = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()

            val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as MenuFragment
            assertEquals("https://help.example/SccSports/s/article/H000009546",
                fragment.binding.slideMenuHelp.getTag(R.string.appinfo_logging_button_result))
            assertEquals("3.5.2", fragment.binding.slideMenuVersion.text.toString())
            // two genres in the store: two expandable sections, opened by default, with their links
            val rows = fragment.binding.slideMenuHamburger.binding.rootLayout
            // One section per genre in the store, so this count follows the store's data.
            assertEquals(2, rows.childCount)
            val first = rows.getChildAt(0) as HamburgerExpandMenuView
            assertEquals(View.VISIBLE, first.binding.linkContainer.visibility)
            assertEquals(2, first.binding.linkContainer.childCount)
            // a fixed link and a notice link open the in-app browser on their URLs
            fragment.binding.slideMenuHelp.performClick()
            // The help link starts its activity for a result, so the intent is read from the
            // for-result queue.
            assertEquals("https://help.example/SccSports/s/article/H000009546",
                shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("WEB_URL"))
            first.binding.linkContainer.getChildAt(0).performClick()
            assertEquals("https://example.com/npb/standings",
                shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("WEB_URL"))

            // a settings shortcut opens that setting screen
            val shortcuts = activity.findViewById<HamburgerSettingView>(R.id.slide_menu_setting)
            // Indexing by ordinal assumes the shortcut rows are laid out in HamburgerSetting's
            // declaration order.
            shortcuts.binding.rootLayout.getChildAt(HamburgerSetting.OTHER.ordinal).performClick()
            val toSetting = shadowOf(activity).nextStartedActivity
            assertEquals(SettingActivity::class.java.name, toSetting.component!!.className)
            // The serializable extra compares equal to the enum constant, which shows the click
            // passes the chosen setting itself.
            assertEquals(HamburgerSetting.OTHER, toSetting.getSerializableExtra("extra_key_setting"))
        } finally {
            server.stop()
        }
    }
}
