package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.weltalin.android.sports.npb.textlive.R;
import stubs.DataServer;
import stubs.Store;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game info tab (page 0) shows the sections of the game's info, translated: the stand-in's stadium, pitchers, home runs. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTabTest {

    @Test
    public void infoTabShowsStadiumPitchersAndHomeRuns() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026020", 4);
            GameDetailActivity activity = controller.get();
            Store.Game game = null;
            for (Store.Game g : server.store().games) {
                game = g.id.equals("2026020") ? g : game;
            }
            ViewPager pager = activity.findViewById(R.id.game_detail_viewpager);
            // Switching without animation and then idling the main looper lets the pager attach
            // page 0's fragment before the text is polled.
            pager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
            String expected = "|試合会場|" + game.stadium + "|";
            // Only a prefix is matched: a text view that starts with the second field of the
            // store's first home-run entry followed by a space, so any text after it on that view
            // is ignored.
            String homeRun = "|" + game.homeRuns[0][1] + " ";
            String shown = waitFor(activity.getWindow().getDecorView(), t -> t.contains(expected) && t.contains(homeRun));
            assertTrue(shown, shown.contains(expected) && shown.contains(homeRun));
            assertTrue(shown, shown.contains("|" + game.homeBattery[0] + "|") && shown.contains("|" + game.visitorBattery[0] + "|"));
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
