/*
 * Checks that the live tab's status text starts VideoPlayerActivity once it shows the
 * live-broadcast label, with the game's main playlist as the first media item. It then checks that
 * the backup playlist is requested after the main one and becomes the current item. Progress is
 * tracked through the server store's request log. Each polling pass moves Robolectric's
 * main-looper clock forward and sleeps, so that both the player's timed retries and any background
 * loading can run.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.DataServer;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.liveTab;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A streamed game's live link opens the in-app player on its main playlist; when that fails, the backup. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void liveLinkPlaysTheMainPlaylistThenTheBackup() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            ActivityController<GameDetailActivity> detail = detailOf(server, "2026020", 4);
            String shown = waitFor(detail.get().getWindow().getDecorView(), t -> t.contains("|ライブ中継|"));
            assertTrue(shown, shown.contains("|ライブ中継|"));
            GameLiveFragment tab = liveTab(detail.get());
            tab.getBinding().statusText.performClick();

            Intent toPlayer = shadowOf(detail.get()).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, toPlayer).setup().get();
            // Both URLs are built from the server's base URL, so they must match the exact strings
            // the player holds.
            String main = server.baseUrl() + "/video/2026020/main.m3u8", backup = server.baseUrl() + "/video/2026020/backup.m3u8";
            assertEquals(main, player.getPlayer().getMediaItemAt(0).playbackProperties.uri.toString());
            // the stand-in serves no stream: the main playlist fails and the player moves on to the backup
            for (int i = 0; i < 200 && !server.store().requests.contains("/video/2026020/backup.m3u8"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player's retries wait on the clock
                Thread.sleep(50);
            }
            // Comparing each path's first index in the request log shows that the main playlist
            // was requested before the backup.
            assertTrue(server.store().requests.toString(), server.store().requests.indexOf("/video/2026020/main.m3u8")
                    < server.store().requests.indexOf("/video/2026020/backup.m3u8"));
            // The current item is now the backup, which means the player moved to the second media
            // item and did not just request it.
            assertEquals(backup, player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        } finally {
            server.stop();
        }
    }
}
