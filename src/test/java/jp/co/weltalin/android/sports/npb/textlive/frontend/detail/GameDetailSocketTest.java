package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Predicate;

import app.gamelist.GameListResponse;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator;
import stubs.DataServer;
import stubs.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab in socket mode (the default): after the first fetch it joins the game's socket and shows each pushed diff. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailSocketTest {

    @Test
    public void liveTabFollowsTheGameOverTheSocket() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            Store.Game live = null;
            for (Store.Game g : server.store().games) {
                g.deliveryType = g.id.equals("2026020") ? 4 : g.deliveryType;
                live = g.id.equals("2026020") ? g : live;
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                    .putExtra("game_detail_intent_key_param", new GameListMatchTranslator().translateGameDetailParam(listedGame(server, "2026020"), null));
            ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class, intent);
            controller.get().setTheme(R.style.Theme_Main);
            GameDetailActivity activity = controller.setup().get();
            View root = activity.getWindow().getDecorView();
            String shown = waitFor(root, t -> t.contains("5回表 1アウト 1・3塁"));
            assertTrue(shown, shown.contains("5回表 1アウト 1・3塁"));
            for (int i = 0; i < 200 && !server.store().requests.contains("socket.io init npb-2026020"); i++) {
                Thread.sleep(50);   // after the first fetch the live tab joins the game on the socket
            }

            // The game moves on; the stand-in pushes it on the socket, no further fetch of the feed
            String feed = "/v1/npb/games/2026020/live";
            int fetches = Collections.frequency(server.store().requests, feed);
            live.innings[4][0] = 2;
            live.out = 2;
            live.runner = "000";
            server.store().gameChanged(live);
            shown = waitFor(root, t -> t.contains("5回表 2アウト 走者なし"));
            assertTrue(shown, shown.contains("5回表 2アウト 走者なし"));
            assertTrue(texts(activity.findViewById(R.id.gl_scoreboard)).contains("0|0|0|0|2|"));
            assertEquals(fetches, Collections.frequency(server.store().requests, feed));
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static GameListResponse.Game listedGame(DataServer server, String id) throws Exception {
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

    private static String waitFor(View root, Predicate<String> done) throws InterruptedException {
        String texts = "";
        for (int i = 0; i < 200 && !done.test(texts); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts = texts(root);
        }
        return texts;
    }

    private static String texts(View view) {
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
