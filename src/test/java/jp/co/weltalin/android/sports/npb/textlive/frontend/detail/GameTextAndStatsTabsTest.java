package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import jp.co.weltalin.android.sports.npb.textlive.R;
import stubs.DataServer;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text live tab loads the game's livetext page with the code's headers, the stats tab its summary page on
 * resume, and an inning tap on the score board moves to the text tab and scrolls its page to that inning; the text
 * page's screen view reaches the screen log. */
@RunWith(RobolectricTestRunner.class)
public class GameTextAndStatsTabsTest {

    @Test
    public void textAndStatsTabsLoadTheirPagesAndAnInningTapJumpsTheTextPage() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026020", 4);
            GameDetailActivity activity = controller.get();
            waitFor(activity.getWindow().getDecorView(), t -> t.contains("5回表 1アウト 1・3塁"));
            GameTextFragment text = fragment(activity, GameTextFragment.class);
            ShadowWebView textPage = shadowOf(text.webView);
            assertEquals("https://baseball.weltalin.co.jp/npb/game/2026020/livetext/", textPage.getLastLoadedUrl());
            Map<String, String> headers = textPage.getLastAdditionalHttpHeaders();
            assertEquals("http://npb.android.app.sports.weltalin.co.jp", headers.get("Referer"));
            assertEquals("baseball", headers.get("X-Sportsnavi-App-Category"));
            assertTrue(headers.toString(), headers.get("SPNAVI_TEXT_LIVE_HEADER").matches("\\d\\d:\\d\\d:\\d\\d"));   // the time, Tokyo

            // The stats tab loads its summary page when it is resumed (shown)
            ViewPager pager = activity.findViewById(R.id.game_detail_viewpager);
            pager.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            GameStatsWebFragment stats = fragment(activity, GameStatsWebFragment.class);
            assertEquals("https://stats.example/npb/game/2026020/stats/summary/", shadowOf(stats.getWebView()).getLastLoadedUrl());

            // A tap on the 5th inning of the score board: the text tab, its page scrolled to that inning
            View inning = activity.findViewById(R.id.gl_scoreboard).findViewWithTag("score_board_inning_5");
            inning.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, pager.getCurrentItem());
            String script = textPage.getLastLoadedUrl();
            assertTrue(script, script.startsWith("javascript:") && script.contains("scrollToInningSection((" + inning.getTag(R.id.inning_id) + "))"));
            // the text page's screen view went to the screen log
            boolean logged = false;
            for (int i = 0; i < 40 && !logged; i++) {
                Thread.sleep(50);
                for (Map<String, Object> item : o6.a_2.a.getSent()) {
                    logged |= "detail-game-text".equals(item.get("screen_name")) && ((String) item.get("content_id")).endsWith(":2026020");
                }
            }
            assertTrue(o6.a_2.a.getSent().toString(), logged);
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static <T extends Fragment> T fragment(GameDetailActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                found = type.isInstance(child) ? type.cast(child) : found;
            }
            found = type.isInstance(f) ? type.cast(f) : found;
        }
        return found;
    }
}
