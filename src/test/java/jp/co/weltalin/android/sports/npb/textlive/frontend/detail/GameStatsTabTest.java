/*
 * Drives the stats summary fragment of the detail screen (page 3 for delivery type 4) by calling
 * its WebViewClient callbacks directly, because Robolectric's WebView fetches nothing. It then
 * captures the intent that the stats detail link starts and builds GameStatsWebViewActivity from
 * that same intent, so the extras checked on the detail screen are the ones the second screen
 * reads. The ad design is put into the store only after the detail screen is destroyed and before
 * the stats detail screen is built, so only the second screen's ad request is meant to receive the
 * image ad.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator;
import stubs.DataServer;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.listedGame;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.tapIIcon;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stats summary tab: a 404 of its page hides the page and shows the error layout; after a good load the stats
 * detail link shows, and its tap opens GameStatsWebViewActivity, which loads the stats detail page and shows the ad
 * service stand-in's image ad in its ad slot, whose i-icon opens the ad's opt-out page. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTabTest {

    @Test
    public void notFoundShowsTheErrorLayoutAndTheLinkOpensTheStatsDetail() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        try {
            GameDetailParam param = new GameListMatchTranslator().translateGameDetailParam(listedGame(server, "2026020", 4), null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("game_detail_intent_key_param", param);
            ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class, intent);
            controller.get().setTheme(R.style.Theme_Main);
            GameDetailActivity activity = controller.setup().get();
            // Waiting for the live tab's situation line means the feed has loaded and the tabs
            // exist before the pager is moved to the stats page.
            waitFor(activity.getWindow().getDecorView(), t -> t.contains("5回表 1アウト 1・3塁"));
            ((ViewPager) activity.findViewById(R.id.game_detail_viewpager)).setCurrentItem(3, false);
            // Idling lets the pager create page 3's fragment; the loop keeps the last
            // GameStatsWebFragment it finds, and if none exists, stats stays null and the next
            // line throws.
            shadowOf(Looper.getMainLooper()).idle();
            GameStatsWebFragment stats = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                stats = f instanceof GameStatsWebFragment ? (GameStatsWebFragment) f : stats;
            }
            WebView page = stats.getWebView();
            View root = stats.getView(), error = root.findViewById(R.id.gameDetailStatsWebViewError), link = root.findViewById(R.id.gameDetailStatsWebViewRetry);
            // The URL the fragment last asked the WebView to load is reused in every callback
            // below, so the client sees events for its own page.
            String url = shadowOf(page).getLastLoadedUrl();
            WebViewClient client = shadowOf(page).getWebViewClient();

            // The summary page answers 404 (main frame)
            client.onPageStarted(page, url, null);
            // A 404 for a main-frame request, with empty headers and no body, stands in for the
            // summary page not being found.
            client.onReceivedHttpError(page, mainFrame(url), new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", Collections.emptyMap(), null));
            client.onPageFinished(page, url);
            assertEquals(View.GONE, page.getVisibility());
            assertEquals(View.VISIBLE, error.getVisibility());
            // The view with id gameDetailStatsWebViewRetry is the stats detail link; it stays
            // hidden while the error layout shows.
            assertEquals(View.GONE, link.getVisibility());

            // A reload that succeeds: the page is back and the stats detail link shows; its tap opens the stats detail
            client.onPageStarted(page, url, null);
            // A start and finish pair with no error callback in between is a successful reload,
            // which must undo all three visibilities set by the 404.
            client.onPageFinished(page, url);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, link.getVisibility());
            link.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameStatsWebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("npb", started.getStringExtra("genre_id"));
            assertEquals("2026020", started.getStringExtra("game_id"));
            // The default of -1 makes a missing game_class extra fail unless the parameter's class
            // id is itself -1.
            assertEquals(param.getGameClassId(), started.getIntExtra("game_class", -1));
            assertEquals(param.getTitle(), started.getStringExtra("title"));
            assertEquals(param.getSubTitle(), started.getStringExtra("sub_title"));
            controller.pause().stop().destroy();

            server.store().adDesigns.put("YOUR_NATIVE_AD_UNIT_ID", "ydn_image_001");
            Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no manifest provider (the ad images)
            // The stats detail screen loads the game's stats detail page with the auth token and the code's headers
            ActivityController<GameStatsWebViewActivity> detail = Robolectric.buildActivity(GameStatsWebViewActivity.class, started);
            detail.get().setTheme(R.style.Theme_Main);
            GameStatsWebViewActivity statsDetail = detail.setup().get();
            ShadowWebView detailPage = shadowOf(statsDetail.getBinding().webView);
            String loaded = detailPage.getLastLoadedUrl();
            // The host and path are fixed with the game id in the path, and the auth query must be
            // exactly 32 hexadecimal digits.
            assertTrue(loaded, loaded.matches("https://baseball\\.example/npb/game/2026020/stats/detail/\\?auth=[0-9a-fA-F]{32}"));
            Map<String, String> headers = detailPage.getLastAdditionalHttpHeaders();
            assertEquals("http://npb-app.example", headers.get("Referer"));
            // The custom header carries a clock time in two-digit hours, minutes and seconds form.
            assertTrue(headers.toString(), headers.get("SPNAVI_TEXT_LIVE_HEADER").matches("\\d\\d:\\d\\d:\\d\\d"));
            // Its ad slot: the stand-in's image ad; once the image is in, its i-icon opens the ad's opt-out page
            ImageView image = statsDetail.getBinding().adView.getBinding().firstBinding.iconImage;
            // Each round advances the main looper's clock by 200 ms and sleeps 50 ms of real time
            // for Picasso's worker threads; after 200 rounds the loop gives up and the assertion
            // below fails.
            for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso hands on its images in delayed batches
                Thread.sleep(50);
            }
            // isShown also requires every ancestor to be visible, so this checks that the ad slot
            // itself is on screen and not only the image.
            assertTrue(image.isShown() && image.getDrawable() != null);
            tapIIcon(statsDetail.getBinding().adView);
            // The opt-out page is opened with startActivityForResult, so it is read from the
            // started-for-result queue, with its address in the WEB_URL extra.
            assertEquals("https://ads.example/optout", shadowOf(statsDetail).getNextStartedActivityForResult().intent.getStringExtra("WEB_URL"));
            detail.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * Reports a GET of the given URL as a main-frame request with no redirect, no gesture and no
     * headers, the minimum a client's onReceivedHttpError needs to treat the failure as the page's
     * own.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
