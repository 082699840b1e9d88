package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLMvpActivity;
import stubs.DataServer;
import stubs.Store;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: once a game is over, the live tab's MVP button opens the vote result: each team's voted players, ranked. */
@RunWith(RobolectricTestRunner.class)
public class MvpVoteTest {

    @Test
    public void finishedGamesMvpButtonOpensTheRankedResult() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            for (Store.Game g : server.store().games) {
                if (g.id.equals("2026020")) { // the game ends; its candidates got votes
                    g.status = 2;
                    g.mvpVotes.put("山本", 30);
                    g.mvpVotes.put("田中", 10);
                    g.mvpVotes.put("佐藤", 5);
                }
            }
            ActivityController<GameDetailActivity> detail = detailOf(server, "2026020", 4);
            String shown = waitFor(detail.get().getWindow().getDecorView(), t -> t.contains("|MVP投票結果|"));
            assertTrue(shown, shown.contains("|MVP投票結果|"));
            detail.get().findViewById(R.id.live_link_text).performClick();

            Intent toMvp = shadowOf(detail.get()).getNextStartedActivity();
            assertEquals(YJSNPBLMvpActivity.class.getName(), toMvp.getComponent().getClassName());
            YJSNPBLMvpActivity mvp = Robolectric.buildActivity(YJSNPBLMvpActivity.class, toMvp).setup().get();
            View root = mvp.getWindow().getDecorView();
            shown = waitFor(root, t -> t.contains("|山本|"));
            // the home team's page: the pitcher first (30 of 40 votes), the home-run hitter second, the unvoted catcher left
            // out; the visitors' page: their pitcher with all their votes
            assertTrue(shown, shown.contains("|Hiroshima Falcons|Tokyo Owls|") && shown.contains("|山本|75％||田中|25％|"));
            assertTrue(shown, shown.contains("|佐藤|100％|"));
            assertTrue(shown, !shown.contains("|中村|"));
            assertTrue(shown, shown.startsWith(mvp.getString(R.string.mvp_vote_status_complete) + "|"));
        } finally {
            server.stop();
        }
    }
}
