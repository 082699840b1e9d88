package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator;
import stubs.DataServer;

import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.detailOf;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.listedGame;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.tapIIcon;
import static jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab's replay button (the feed's archive flag on) opens the replay: one page per half inning from the
 * replay endpoint, prev/next (tap and hold) and the score board's inning jump move through them; its ad slot shows the
 * ad service stand-in's infeed ad, whose i-icon opens the ad's opt-out page. */
@RunWith(RobolectricTestRunner.class)
public class GameLiveReplayActivityTest {

    @Test
    public void replayButtonOpensThePagesAndPrevNextMoveThroughThem() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        server.store().adDesigns.put("YOUR_NATIVE_AD_UNIT_ID", "ydn_infeed_001");
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no manifest provider (the ad images)
        try {
            ActivityController<GameDetailActivity> detail = detailOf(server, "2026020", 4);
            GameDetailActivity activity = detail.get();
            View button = activity.findViewById(R.id.replay_button);
            waitFor(activity.getWindow().getDecorView(), t -> button.isEnabled());
            assertTrue(button.isEnabled());
            button.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameLiveReplayActivity.class.getName(), started.getComponent().getClassName());

            ActivityController<GameLiveReplayActivity> controller = Robolectric.buildActivity(GameLiveReplayActivity.class, started);
            controller.get().setTheme(R.style.Theme_Main);
            GameLiveReplayActivity replay = controller.setup().get();
            ViewPager pager = replay.getBinding().pager;
            waitFor(pager, t -> pager.getAdapter().getCount() > 1);
            // The game is in the top of the 5th: nine halves, the replay starts at the last one
            assertEquals(9, pager.getAdapter().getCount());
            assertEquals(8, pager.getCurrentItem());
            assertTrue(page(pager), page(pager).contains("5回表 1アウト 1・3塁"));
            assertTrue(replay.getBinding().titleView.isClickable() && !replay.getBinding().statusView.isClickable());
            tap(replay.getBinding().titleView);   // previous
            assertEquals(7, pager.getCurrentItem());
            assertTrue(page(pager), page(pager).contains("4回裏 3アウト 走者なし"));
            assertTrue(replay.getBinding().statusView.isClickable());
            tap(replay.getBinding().statusView);  // next
            assertEquals(8, pager.getCurrentItem());
            // Inning jump: a tap on the visitors' 2nd inning of the score board shows the page of that half inning
            replay.getBinding().scoreBoard.getBinding().awayLogo.contentLayout
                    .findViewWithTag("score_board_inning_2").performClick();
            assertEquals(3, pager.getCurrentItem());
            assertTrue(page(pager), page(pager).contains("2回裏 3アウト 走者なし"));
            // Holding next moves on every 800 ms until it is let go
            View next = replay.getBinding().statusView;
            long now = SystemClock.uptimeMillis();
            next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
            next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
            assertEquals(5, pager.getCurrentItem());
            // The ad slot: the stand-in's infeed ad (title and advertiser); its i-icon opens the opt-out page
            String ad = waitFor(replay.getBinding().adView, t -> t.contains("|チケット販売|"));
            assertTrue(ad, ad.contains("野球観戦チケット|チケット販売|"));
            tapIIcon(replay.getBinding().adView);
            assertEquals("https://ads.example/optout", shadowOf(replay).getNextStartedActivityForResult().intent.getStringExtra("WEB_URL"));
            controller.pause().stop().destroy();
            detail.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Left while its first fetch is still loading (it fails meanwhile), the replay loads its pages on return. */
    @Test
    public void leftWhileLoadingTheReplayLoadsOnReturn() throws Exception {
        DataServer server = DataServer.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Intent intent = GameLiveReplayActivity.Companion.create(RuntimeEnvironment.getApplication(), new GameListMatchTranslator()
                    .translateGameDetailParam(listedGame(server, "2026020", 4), null), SelectContentView.Selectable.RUNNER);
            System.setProperty("npb.server", "http://127.0.0.1:" + silent.getLocalPort());   // answers nothing yet
            ActivityController<GameLiveReplayActivity> controller = Robolectric.buildActivity(GameLiveReplayActivity.class, intent);
            controller.get().setTheme(R.style.Theme_Main);
            controller.setup().pause().stop();
            silent.close();   // the fetch fails while the screen is stopped
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.setProperty("npb.server", server.baseUrl());
            controller.restart().resume();
            ViewPager pager = controller.get().getBinding().pager;
            waitFor(pager, t -> pager.getAdapter().getCount() > 1);
            assertEquals(9, pager.getAdapter().getCount());
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static String page(ViewPager pager) throws InterruptedException {
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return waitFor(page.getView(), t -> !t.isEmpty());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
