package jp.co.weltalin.android.sports.npb.textlive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import events.OpenExternalUrl
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.MenuActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser: openUrl starts it on the URL, and its client routes the links a page opens. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private val launcher by lazy {
        System.setProperty("npb.server", "http://127.0.0.1:9")
        Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup().get()
    }

    private fun browserOn(url: String): YJSNPBLWebViewActivity {
        // the top screen's OpenExternalUrl subscriber calls YJSNPBLWebViewActivity.openUrl with its result launcher
        launcher
        EventBus.getDefault().post(OpenExternalUrl(url))
        val intent = shadowOf(launcher).nextStartedActivityForResult.intent
        assertEquals(YJSNPBLWebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(YJSNPBLWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun openUrlLoadsThePageInTheBrowser() {
        val browser = browserOn("https://sports.example/contents/7323")
        assertEquals("https://sports.example/contents/7323", shadowOf(browser.webView).lastLoadedUrl)
        // a login page gets the in-app web view header
        val login = browserOn("https://login.portal.example/config/login?.done=https%3A%2F%2Fsports.example%2F")
        assertTrue(shadowOf(login.webView).lastAdditionalHttpHeaders["X-YahooJ-InApp-WebView-Access"]!!.contains("android"))
    }

    @Test
    fun clientRoutesStoreLinksSettingDeepLinksAndTheCloseLink() {
        // store link: a VIEW intent for it, the page stays
        var browser = browserOn("https://sports.example/a")
        assertTrue(browser.webView.webViewClient.shouldOverrideUrlLoading(browser.webView, "market://details?id=jp.example.app"))
        val started = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=jp.example.app", started.dataString)
        assertTrue(!browser.isFinishing)

        // settings deep link: the browser closes with RESULT_OK and the top screen opens the menu on that setting
        browser = browserOn("https://sports.example/b")
        assertTrue(browser.webView.webViewClient.shouldOverrideUrlLoading(browser.webView, "yj-sports-npblive://toSetting?type=push&genre=npb"))
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        val toMenu = shadowOf(launcher).nextStartedActivityForResult.intent
        assertEquals(MenuActivity::class.java.name, toMenu.component!!.className)
        assertEquals(Uri.parse("yj-sports-npblive://toSetting?type=push&genre=npb"), toMenu.getParcelableExtra<Uri>("extra_key_deeplink_uri"))

        // close link: the browser finishes itself
        browser = browserOn("https://sports.example/c")
        assertTrue(browser.webView.webViewClient.shouldOverrideUrlLoading(browser.webView, "https://close.app.example/"))
        assertTrue(browser.isFinishing)

        // an ordinary page on the same host stays in the web view
        browser = browserOn("https://sports.example/d")
        assertTrue(!browser.webView.webViewClient.shouldOverrideUrlLoading(browser.webView, "https://sports.example/e"))
    }
}
