/*
 * Runs the native ad rules under Robolectric. One test binds results to a single NativeAdView and
 * reads the visibility of four views. One parses lookup, native ad and banner JSON that lacks
 * fields. Two run LiveViewModelProvider against a local DataServer, as a lifecycle observer of a
 * bare FragmentActivity. The server tests set npb.server to the server's base URL and grant
 * INTERNET before the activity is built, and they stop the server in finally. The await helper
 * waits for asynchronous ad results.
 */
package jp.co.weltalin.android.sports.npb.textlive.ad

import android.Manifest
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.FragmentActivity
import app.ads.AagResponseParser
import app.ads.data.AdCreativeInfo
import app.ads.data.NativeAdData
import app.live.LiveViewModelProvider
import com.squareup.picasso.PicassoProvider
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshRunnable
import jp.co.weltalin.android.sports.npb.textlive.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parser.AdJsonParser
import parser.NativeAdParser
import stubs.DataServer

/** The rules under the ad slots: the design code picks the native ad's view, the lookup's parsers with missing
 * fields, and the ad model's first fetch, refresh timer and refetch, a failing ad service included. */
@RunWith(RobolectricTestRunner::class)
class NativeAdRulesTest {

    @Test
    fun designCodePicksTheViewAndAnyOtherCodeOrAFailureHidesTheSlot() {
        Robolectric.setupContentProvider(PicassoProvider::class.java) // Robolectric starts no manifest provider
        // One view instance is reused for every bind, so each assertion also checks that the
        // previous bind's state does not leak into the next one.
        val view = NativeAdView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Main), null)
        // slot, image, infeed and text views' visibility after binding an ad of the design code
        fun shown(result: NativeAdLoader.NativeAdResult<List<NativeAdData>>) = view.binding.let {
            view.bindResult(result)
            listOf(it.root.visibility, it.firstBinding.root.visibility, it.secondBinding.root.visibility, it.thirdBinding.root.visibility)
        }
        // The ad's only set field is its design code, so the view's choice of layout depends on
        // designCode alone.
        fun ad(code: String) = NativeAdLoader.NativeAdResult.Success(listOf(NativeAdData().apply { designCode = code }))
        // Each of the three known codes shows the slot and exactly one layout, e.g. ydn_infeed_001
        // gives VISIBLE, GONE, VISIBLE, GONE.
        assertEquals(listOf(VISIBLE, VISIBLE, GONE, GONE), shown(ad("ydn_image_001")))
        assertEquals(listOf(VISIBLE, GONE, VISIBLE, GONE), shown(ad("ydn_infeed_001")))
        assertEquals(listOf(VISIBLE, GONE, GONE, VISIBLE), shown(ad("yda_text")))
        // An unrecognised code hides the whole slot, and the next bind of a known code shows it
        // again, so a hidden slot does not stay hidden on the reused view.
        assertEquals(GONE, shown(ad("randf_survey_001"))[0])
        assertEquals(VISIBLE, shown(ad("yda_text"))[0])
        // An empty Success list hides the slot just like an unknown code does.
        assertEquals(GONE, shown(NativeAdLoader.NativeAdResult.Success(emptyList()))[0])
        assertEquals(VISIBLE, shown(ad("yda_text"))[0])
        assertEquals(GONE, shown(NativeAdLoader.NativeAdResult.Error)[0])
    }

    @Test
    fun missingFieldsOfTheLookupKeepTheDefaults() {
        // The lookup answer carries only response_code and ad_type: absent strings stay null,
        // adNum stays 0 and mimpsList is an empty list, not null.
        val lookup = AagResponseParser.parse("""{"response_code":20000,"ad_type":"native_infeed"}""")
        assertEquals(20000, lookup.responseCode)
        assertEquals("native_infeed", lookup.adType)
        assertNull(lookup.adJsonString)
        assertNull(lookup.adUnitId)
        assertEquals(0, lookup.adNum)
        assertTrue(lookup.mimpsList!!.isEmpty())

        // The native ad here has only a design code, an image URL and one survey entry without its
        // question; parsing still succeeds.
        val ad = NativeAdParser.parse(JSONObject("""{"design_code":"ydn_image_001","image":{"url":"u"},"feedback":{"enquete":[{"text":"a"}]}}"""))
        assertEquals("ydn_image_001", ad.designCode)
        assertNull(ad.title)
        assertNull(ad.lpUrl)
        assertNull(ad.imarkOptoutUrl)
        assertEquals("u", ad.standardImage.url)
        // The image's missing width reads -1, not 0, while absent strings such as the logo URL are
        // null and beaconUrls is empty.
        assertEquals(-1, ad.standardImage.width)
        assertNull(ad.logo.url)
        assertTrue(ad.beaconUrls.isEmpty())
        // The feedback object is present but lacks type, and the survey entry lacks qn; both come
        // back null instead of failing the parse.
        assertNull(ad.feedbackData.type)
        assertNull(ad.feedbackData.enquete[0].qn)

        // For the ydn_banner type, the html markup lands in url, missing width and height read -1,
        // and the cast requires an AdCreativeInfo item.
        val banner = AdJsonParser.parseAds("""[{"html":"<b>ad</b>"}]""", "ydn_banner")[0] as AdCreativeInfo
        assertEquals("<b>ad</b>", banner.url)
        assertEquals(-1, banner.width)
        assertEquals(-1, banner.height)
        assertTrue(banner.tags.isEmpty())
        // A null JSON string yields null rather than an empty list.
        assertNull(AdJsonParser.parseAds(null, "ydn_banner"))
    }

    @Test
    fun firstFetchThenOneRefreshTimerWhileResumedAndARefreshFetchesAnew() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET) // granted at install
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            // The screen is already resumed, so addObserver replays the lifecycle events up to
            // ON_RESUME, which starts the first fetch and the refresh timer.
            val model = LiveViewModelProvider(RuntimeEnvironment.getApplication())
            screen.get().lifecycle.addObserver(model)
            // the first fetch, as the screen is created
            await { model.adResults.value != null }
            val first = model.adResults.value as NativeAdLoader.NativeAdResult.Success
            assertEquals("yda_text", first.data[0].designCode)
            // resumed: one timer, however often resumed; paused: none
            val timer = model.refreshTimer
            assertNotNull(timer)
            // A second onResume must keep the running timer object rather than start another one.
            model.onResume(screen.get())
            assertSame(timer, model.refreshTimer)
            screen.pause()
            assertNull(model.refreshTimer)
            // a refresh (the detail's refresh tag, the stats screen's title and menu) fetches anew and restarts the timer
            AdRefreshRunnable(model).run()
            assertNotSame(timer, model.refreshTimer)
            // This compares by identity, so a new Success with the same content still counts as
            // the refetch's answer.
            await { model.adResults.value !== first }
            // Exactly two lookups reach the server: the first fetch and this refresh. The repeated
            // onResume added none.
            assertEquals(2, server.store().requests.count { it == "/v2/ads/lookup" })
            // the ad service failing: the result is an error (the slot hides)
            server.store().down = true
            AdRefreshRunnable(model).run()
            await { model.adResults.value is NativeAdLoader.NativeAdResult.Error }
            assertTrue(model.adResults.value is NativeAdLoader.NativeAdResult.Error)
            screen.stop().destroy()
            // Destroying the screen leaves the model without an executor.
            assertNull(model.executor)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSurveyAdWithoutItsSurveyDataGivesAnErrorResult() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET) // granted at install
        // The server now answers this ad unit key with a survey design but no survey data.
        server.store().adDesigns["YOUR_NATIVE_AD_UNIT_ID"] = "randf_survey_001"
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val model = LiveViewModelProvider(RuntimeEnvironment.getApplication())
            screen.get().lifecycle.addObserver(model)
            // the lookup's survey ad carries no survey data: the result is an error (the slot hides)
            await { model.adResults.value != null }
            // Unlike the lookup's missing fields, a survey design without its survey data turns
            // the whole result into an Error, not a Success with gaps.
            assertTrue(model.adResults.value is NativeAdLoader.NativeAdResult.Error)
            screen.stop().destroy()
        } finally {
            server.stop()
        }
    }

    /**
     * Polls up to 200 times, about 10 s with the 50 ms sleeps, idling the main looper so posted
     * LiveData updates land. On timeout it returns silently and leaves the next assertion to fail.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
