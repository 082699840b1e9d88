package jp.co.weltalin.android.sports.npb.textlive

import android.os.Looper
import android.view.ViewGroup
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.InfoFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.NewsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 6, the news and info tabs: the launcher's bottom navigation shows the chosen tab. */
@RunWith(RobolectricTestRunner::class)
class TopTabsTest {

    private lateinit var controller: ActivityController<YJSNPBLGameListActivity>

    @After
    fun tearDown() {
        // onStop takes the launcher and its fragments off the one EventBus
        controller.pause().stop().destroy()
    }

    @Test
    fun selectTabAndTheNewsAndInfoItemsShowTheirTabs() {
        System.setProperty("npb.server", "http://127.0.0.1:9")
        controller = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup()
        val launcher = controller.get()
        val navigation = launcher.binding.bottomNavigation
        // the top API cannot succeed here (blanked parser keys): do what its success branch does, enable the items and select a tab
        for (i in 0 until navigation.menu.size()) navigation.menu.getItem(i).apply { isCheckable = true; isEnabled = true }
        launcher.selectTab(R.id.info)
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) is InfoFragment)
        assertEquals(R.id.info, navigation.selectedItemId)

        // a tap on the news item: the listener shows the news tab, whose first genre row loads its page
        ((navigation.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val news = launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) as NewsFragment
        assertEquals(R.id.news, navigation.selectedItemId)
        assertEquals("http://127.0.0.1:9/news/pick_up", shadowOf(news.webView).lastLoadedUrl)

        // a tap on the info item
        ((navigation.getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) is InfoFragment)
    }
}
