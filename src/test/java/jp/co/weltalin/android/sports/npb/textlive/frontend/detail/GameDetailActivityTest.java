package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import app.databinding.BsoRunnerBinding;
import app.gamelist.GameListResponse;
import jp.co.weltalin.android.ads.YJIIconOverlayView;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator;
import stubs.DataServer;
import stubs.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A live game of the list opens its detail; the live tab shows the feed's score board and count and follows the game by polling;
 * its ad slot shows the ad service stand-in's native ad, whose i-icon opens the ad's opt-out page. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Test
    public void liveTabShowsScoreBoardAndCountAndTheNextPollsChange() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("application_pref", 0).edit()
                    .putInt("application_game_live_update_int_type", 1)
                    .putString("application_game_live_update_time", "1").commit();
            GameListResponse.Game game = listedGame(server, "2026020", 4); // one-pitch (PBP) delivery: the detail has the live tab
            Store.Game live = null;
            for (Store.Game g : server.store().games) {
                live = g.id.equals("2026020") ? g : live;
            }
            GameDetailParam param = new GameListMatchTranslator().translateGameDetailParam(game, null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                    .putExtra("game_detail_intent_key_param", param);
            ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class, intent);
            controller.get().setTheme(R.style.Theme_Main);
            GameDetailActivity activity = controller.setup().get();

            View root = activity.getWindow().getDecorView();
            String shown = waitFor(root, t -> t.contains("5回表 1アウト 1・3塁"));
            // PBP delivery: four tabs, the live tab among them
            for (int title : new int[] {R.string.tab_text_live, R.string.game_homeruns, R.string.game_pitching_analysis, R.string.game_match_info}) {
                assertTrue(shown, shown.contains("|" + activity.getString(title) + "|"));
            }
            GameLiveFragment tab = liveTab(activity);
            // Score board from the feed: visitor 0-0-0-0-1 in the 5th, home 3-1-1-1 (6), count 2-1, 1 out; runners on 1st and 3rd
            String board = "|" + texts(activity.findViewById(R.id.gl_scoreboard));
            assertTrue(board, board.contains("3|1|1|1|") && board.contains("0|0|0|0|1|") && board.contains("|6|"));
            assertTrue(board, board.contains("|1|2|3|4|5|"));   // one header cell per inning
            BsoRunnerBinding count = tab.getBinding().teamHeader;
            assertEquals(R.drawable.textlive_live_ball_2, resId(count.ballImage));
            assertEquals(R.drawable.textlive_live_strike_1, resId(count.strikeImage));
            assertEquals(R.drawable.textlive_live_out_1, resId(count.outImage));
            assertTrue(shown, shown.contains("|オウルズ|オウルズ|"));
            // The ad slot: the stand-in's text ad (title, description, display URL); its i-icon opens the opt-out page
            shown = waitFor(root, t -> t.contains("|野球観戦チケット|"));
            assertTrue(shown, shown.contains("|野球観戦チケット|今週末の試合のチケットを販売中|tickets.example|"));
            tapIIcon(root);
            assertEquals("https://ads.example/optout", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("WEB_URL"));

            // The game moves on: a second run in the 5th, two out, bases empty; the next poll shows it
            live.innings[4][0] = 2;
            live.out = 2;
            live.runner = "000";
            shown = waitFor(root, t -> t.contains("5回表 2アウト 走者なし"));
            assertTrue(shown, shown.contains("5回表 2アウト 走者なし") && !shown.contains("|オウルズ|オウルズ|"));
            board = "|" + texts(activity.findViewById(R.id.gl_scoreboard));
            assertTrue(board, board.contains("0|0|0|0|2|"));
            assertEquals(R.drawable.textlive_live_out_2, resId(count.outImage));
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Tabs per delivery type: inning delivery has the first tab only, at-bat delivery three (no live tab). */
    @Test
    public void tabsFollowTheDeliveryType() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            for (int delivery : new int[] {2, 3}) {
                ActivityController<GameDetailActivity> controller = detailOf(server, "2026019", delivery);
                GameDetailActivity activity = controller.get();
                String shown = waitFor(activity.getWindow().getDecorView(), t -> t.contains("|" + activity.getString(R.string.tab_text_live) + "|"));
                assertTrue(shown, shown.contains("|" + activity.getString(R.string.tab_text_live) + "|"));
                assertEquals(shown, delivery == 3, shown.contains("|" + activity.getString(R.string.game_pitching_analysis) + "|"));
                assertEquals(shown, delivery == 3, shown.contains("|" + activity.getString(R.string.game_match_info) + "|"));
                assertTrue(shown, !shown.contains("|" + activity.getString(R.string.game_homeruns) + "|"));
                controller.pause().stop().destroy();
            }
        } finally {
            server.stop();
        }
    }

    /** The score board's totals: the home team's score shows in its score view. */
    @Test
    public void scoreBoardShowsTheHomeScore() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026020", 4);
            ScoreBoardView board = controller.get().findViewById(R.id.gl_scoreboard);
            String shown = waitFor(board, t -> t.contains("|6|"));
            assertEquals(shown, "6", board.getBinding().homeScoreView.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** An error dialog open while the screen is recreated (e.g. rotated) closes with it, and the new screen shows its own. */
    @Test
    public void errorDialogShowsAgainAfterRecreate() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026019", 2);
            controller.get().showErrorDialog(null);
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(first != null && first.isShowing());
            controller.recreate();
            controller.get().showErrorDialog(null);
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(!first.isShowing() && second != first && second.isShowing());
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Started without its game (no parameter extra), the screen closes at once. */
    @Test
    public void startedWithoutItsGameCloses() {
        ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class));
        controller.get().setTheme(R.style.Theme_Main);
        assertTrue(controller.create().get().isFinishing());
        controller.destroy();
    }

    /** The detail screen started as the game list starts it, for a game of today's list with the given delivery type. */
    static ActivityController<GameDetailActivity> detailOf(DataServer server, String id, int delivery) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra(
                "game_detail_intent_key_param", new GameListMatchTranslator().translateGameDetailParam(listedGame(server, id, delivery), null));
        ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class, intent);
        controller.get().setTheme(R.style.Theme_Main);
        return controller.setup();
    }

    /** The detail screen's live tab. */
    static GameLiveFragment liveTab(GameDetailActivity activity) {
        GameLiveFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            tab = f instanceof GameLiveFragment ? (GameLiveFragment) f : tab;
        }
        return tab;
    }

    /** The game as today's list of the stand-in gives it, after setting its delivery type in the store. */
    static GameListResponse.Game listedGame(DataServer server, String id, int delivery) throws Exception {
        for (Store.Game g : server.store().games) {
            g.deliveryType = g.id.equals(id) ? delivery : g.deliveryType;
        }
        GameListResponse list;
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "/v1/games?groupId=npb&date="
                + TextLiveUtils.getTodayDate()).openStream(), StandardCharsets.UTF_8)) {
            list = new Gson().fromJson(in, GameListResponse.class);
        }
        GameListResponse.Game game = null;
        for (GameListResponse.GameList section : list.getSections()) {
            for (GameListResponse.Game g : section.getGames()) {
                game = id.equals(g.getId()) ? g : game;
            }
        }
        return game;
    }

    /** Taps the i-icon (its label and icon) of the native ad shown under {@code view}. */
    static void tapIIcon(View view) {
        if (view instanceof YJIIconOverlayView && view.isShown()) {
            ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapIIcon(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static int resId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static String waitFor(View root, Predicate<String> done) throws InterruptedException {
        String texts = "";
        for (int i = 0; i < 200 && !done.test(texts); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts = texts(root);
        }
        return texts;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
