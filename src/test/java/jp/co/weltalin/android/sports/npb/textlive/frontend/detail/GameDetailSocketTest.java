package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import jp.co.weltalin.android.sports.npb.textlive.R;
import stubs.DataServer;
import stubs.Store;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.texts;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
                live = g.id.equals("2026020") ? g : live;
            }
            ActivityController<GameDetailActivity> controller = detailOf(server, "2026020", 4);
            GameDetailActivity activity = controller.get();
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
}
