package jp.co.weltalin.android.sports.npb.textlive

import android.Manifest
import android.os.Looper
import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.game.AdParams
import app.game.GameListSortOrder
import app.game.GameTeamOption
import app.game.GroupOptions
import app.game.ScoreCounter
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.InfoFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.NewsFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.TopWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.DataServer

/** The news and info tabs: the launcher's bottom navigation shows the chosen tab; each tab's bottom frame shows the
 * ad service stand-in's web banner, and a link in the banner opens in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class TopTabsTest {

    private lateinit var controller: ActivityController<YJSNPBLGameListActivity>

    @After
    fun tearDown() {
        // onStop takes the launcher and its fragments off the one EventBus
        controller.pause().stop().destroy()
        TextLiveCache.inst = null
        TextLiveStore.inst = null
    }

    @Test
    fun selectTabAndTheNewsAndInfoItemsShowTheirTabs() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET) // granted at install
        try {
            controller = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup()
            val launcher = controller.get()
            val navigation = launcher.binding.bottomNavigation
            // the top API cannot succeed here (blanked parser keys): do what its success branch does, enable the items, ready
            // the top data and the notice (the tabs' banners wait for them) and select a tab
            for (i in 0 until navigation.menu.size()) navigation.menu.getItem(i).apply { isCheckable = true; isEnabled = true }
            TextLiveCache.getInstance().apply {
                orderList.add("1"); entries["1"] = GameTeamOption(); boards.put(0, ScoreCounter()); names.put(0, "")
                items.put(0, AdParams()); summary = GameListSortOrder(listOf(), listOf()); lookups.put(0, GroupOptions())
                lookupMap["all"] = GroupOptions(); loaded = true
            }
            TextLiveStore.getInstance().apply { caches.add(SparseArray()); ready = true }
            ViewModelProvider(launcher)[ScoreGroupViewModel::class.java].isNoticeEnabled = true
            launcher.selectTab(R.id.info)
            val info = launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) as InfoFragment
            assertEquals(R.id.info, navigation.selectedItemId)
            assertEquals(BANNER, bannerMarkup(info))
            assertSame(info.adView, (info.view as ViewGroup).getChildAt(0))

            // a tap on the news item: the listener shows the news tab, whose first genre row loads its page
            ((navigation.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val news = launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) as NewsFragment
            assertEquals(R.id.news, navigation.selectedItemId)
            assertEquals(server.baseUrl() + "/news/pick_up", shadowOf(news.webView).lastLoadedUrl)
            assertEquals(BANNER, bannerMarkup(news))
            assertSame(news.adView, news.binding!!.content.bottomFrame.getChildAt(0))
            val banner = news.adView!!.adView
            shadowOf(banner).webViewClient.shouldOverrideUrlLoading(banner, "https://tickets.example/baseball")
            assertEquals("https://tickets.example/baseball",
                shadowOf(launcher).nextStartedActivityForResult.intent.getStringExtra("WEB_URL"))

            // a tap on the info item
            ((navigation.getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
            assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.contentContainer) is InfoFragment)
        } finally {
            server.stop()
        }
    }

    /** The markup the tab's banner web view was given, once the stand-in's answer came. */
    private fun bannerMarkup(tab: TopWebViewFragment): String? {
        for (i in 0 until 200) {
            tab.adView?.adView?.let { return shadowOf(it).lastLoadDataWithBaseURL.data }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return null
    }

    private companion object {
        const val BANNER = "<a href=\"https://tickets.example/baseball\">野球観戦チケット</a>"
    }
}
