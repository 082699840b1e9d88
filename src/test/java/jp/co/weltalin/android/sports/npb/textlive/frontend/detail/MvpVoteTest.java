package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity;
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLMvpActivity;
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.SignInTest;
import stubs.DataServer;
import stubs.SignInServer;
import stubs.Store;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Once a game is over, the live tab's MVP button opens the vote result: each team's voted players, ranked; a signed-in vote is counted. */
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
            YJSNPBLMvpActivity mvp = openMvp(server, "|MVP投票結果|");
            View root = mvp.getWindow().getDecorView();
            String shown = waitFor(root, t -> t.contains("|山本|"));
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

    /** The vote submit: the signed-in user's vote, sent with the token TokenRefreshTask renews, is counted and shown. */
    @Test
    public void voteWithTheSignedInTokenIsCountedAndShown() throws Exception {
        DataServer server = DataServer.start(0);
        SignInServer signIn = SignInServer.start();
        System.setProperty("npb.server", server.baseUrl());
        System.setProperty("npb.signin.server", signIn.baseUrl());
        try {
            Robolectric.buildActivity(YJSNPBLGameListActivity.class).setup();
            signIn.expiresIn = 30; // the token has run out by the vote: it is renewed before the vote is sent
            SignInTest.logIn(SignInTest.openMenu(), signIn);
            Store.Game game = null;
            for (Store.Game g : server.store().games) {
                game = g.id.equals("2026020") ? g : game;
            }
            game.status = 1; // in play: the vote is open
            View root = openMvp(server, "|MVP投票する|").getWindow().getDecorView();
            waitFor(root, t -> t.contains("|山本|"));
            ArrayList<View> names = new ArrayList<>();
            root.findViewsWithText(names, "山本", View.FIND_VIEWS_WITH_TEXT);
            View row = names.get(0);
            while (!(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.monaca_mvv_vote_player_list_cell_vote_icon).performClick();
            Map<String, Integer> votes = game.mvpVotes;
            SignInTest.waitUntil(() -> votes.containsKey("山本"));
            assertEquals(Integer.valueOf(1), votes.get("山本"));
            assertTrue(signIn.requests.toString(), signIn.requests.stream().filter("/yconnect/v2/token"::equals).count() >= 2);
            // the vote screen, opened again, shows the counted vote
            String shown = waitFor(openMvp(server, "|MVP投票する|").getWindow().getDecorView(), t -> t.contains("|山本|100％|"));
            assertTrue(shown, shown.contains("|山本|100％|"));
        } finally {
            signIn.stop();
            server.stop();
        }
    }

    /** The live tab's MVP button, once it shows {@code button}, opens the vote screen. */
    public static YJSNPBLMvpActivity openMvp(DataServer server, String button) throws Exception {
        ActivityController<GameDetailActivity> detail = detailOf(server, "2026020", 4);
        String shown = waitFor(detail.get().getWindow().getDecorView(), t -> t.contains(button));
        assertTrue(shown, shown.contains(button));
        detail.get().findViewById(R.id.live_link_text).performClick();
        Intent toMvp = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(YJSNPBLMvpActivity.class.getName(), toMvp.getComponent().getClassName());
        return Robolectric.buildActivity(YJSNPBLMvpActivity.class, toMvp).setup().get();
    }
}
