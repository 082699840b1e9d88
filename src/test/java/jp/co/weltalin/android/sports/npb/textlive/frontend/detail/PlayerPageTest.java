/*
 * Checks that tapping the player on the live tab's at-bat starts YJSNPBLWebViewActivity, and that
 * the web view it builds loads the player's page. It also checks that openPlayerPage starts
 * nothing when the league or the player id is blank, and that one category is sent to a different
 * host. The detail activity comes from detailOf, and the test waits until the screen shows both
 * players. The webView helper then searches the browser's view tree for the WebView whose last URL
 * is checked. The server is stopped in finally, so a failed assertion still releases it.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity;
import stubs.DataServer;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.liveTab;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a player of the live tab's at-bat opens the player's page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {

    @Test
    public void tappingThePlayerOpensHisPageInTheInAppBrowser() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026020", 4);
            GameDetailActivity activity = controller.get();
            // Asserting on the text that waitFor returns puts the whole screen text into the
            // failure message if either player never appears.
            String shown = waitFor(activity.getWindow().getDecorView(), t -> t.contains("隼田 次郎"));
            assertTrue(shown, shown.contains("隼田 次郎") && shown.contains("鷹野 一郎"));
            GameLiveFragment tab = liveTab(activity);
            TextView player = tab.getBinding().playerInfo.scoreText;
            player.performClick();
            // Idling the main looper runs whatever the click posted, so the started intent is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            // getNextStartedActivity removes the intent it returns from the queue, and the null
            // check below depends on the queue being empty.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(YJSNPBLWebViewActivity.class.getName(), page.getComponent().getClassName());
            // setup runs create, start and resume, so the browser's web view has loaded the URL
            // from the intent by the time it is searched.
            YJSNPBLWebViewActivity browser = Robolectric.buildActivity(YJSNPBLWebViewActivity.class, page).setup().get();
            assertEquals("https://baseball.example/npb/player/400107/top/", shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl());

            // Without a league or a player id no page opens; the Tokyo 2020 category has its own site
            activity.openPlayerPage("npb", "");
            activity.openPlayerPage("", "400107");
            // This one null check covers both calls above: neither started an activity.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // Only the category differs from a valid call, and the "WEB_URL" extra shows that it
            // selects another site.
            activity.openPlayerPage("tokyo2020", "400107");
            assertEquals("https://games2020.example/organisation/olympic/JPN/player/400107",
                    shadowOf(activity).getNextStartedActivity().getStringExtra("WEB_URL"));
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first search that returns the view itself when it is a WebView, or otherwise the first
     * WebView found among the children in order. The loop stops at the first match and returns
     * null when there is none; a view that is not a ViewGroup fails the loop test at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        WebView found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = webView(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
