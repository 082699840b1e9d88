/*
 * Starts HsbLocalGameListActivity with a PrefectureParam extra, checks that the action bar title
 * is the param's event name, and gives the date pager today's date by hand. It then reads every
 * row of the visible list to check that only the chosen prefecture's schools appear. Next it
 * clicks the retry row and waits for the game list endpoint to be requested again.
 * gameListRequests counts those requests in the server store's log, so the counts before and after
 * the click can be compared. shownList finds the list to read, and its isShown check skips lists
 * that exist but are not on screen.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.error.codes.RetryErrorCode;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam;
import stubs.DataServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A prefecture row's list (started as the launcher starts it) shows that prefecture's games of the date. */
@RunWith(RobolectricTestRunner.class)
public class HsbLocalGameListActivityTest {

    @Test
    public void prefectureListShowsOnlyThatPrefecturesGamesOfToday() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        try {
            // the param the prefecture row carries (PrefectureTranslator: group, date, prefecture id, event name)
            PrefectureParam param = new PrefectureParam("hsb_local_atbat", TextLiveUtils.getTodayDate(), "01", "北の国大会");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HsbLocalGameListActivity.class)
                    .putExtra("hsb_local_game_list_intent_key_param", param);
            HsbLocalGameListActivity activity = Robolectric.buildActivity(HsbLocalGameListActivity.class, intent).setup().get();
            assertEquals("北の国大会", activity.getSupportActionBar().getTitle().toString());
            // The schedule API's dates never reach the date pager: its translator's date format is a blanked literal,
            // kept as it is (owner's rule). The page the pager would hold for today is given here instead.
            ViewPager pager = activity.findViewById(R.id.prevNext);
            // The adapter's items list is filled directly; notifyDataSetChanged then makes the
            // pager build the page for that date.
            DatePagerAdapter dates = (DatePagerAdapter) pager.getAdapter();
            dates.items.add(TextLiveUtils.getTodayDate());
            dates.notifyDataSetChanged();

            // The test polls up to 100 times, idling and sleeping 50 ms each time, and searches
            // for the list again on every pass because the page's view exists only after the pager
            // builds it. Polling stops once a list has rows.
            ListView list = null;
            for (int i = 0; i < 100 && (list == null || list.getCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                list = shownList(activity.getWindow().getDecorView());
            }
            StringBuilder texts = new StringBuilder();
            // setSelection on each position makes the ListView lay out rows beyond the first
            // screen. Rows still laid out can be appended more than once, which the contains
            // checks tolerate.
            for (int i = 0; list != null && i < list.getCount(); i++) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                texts.append(GameListFragmentTest.texts(list));
            }
            assertTrue(texts.toString(), texts.toString().contains("Kita High") && texts.toString().contains("Minami High"));
            // This absence check is meaningful only because every position was scrolled into
            // layout above.
            assertFalse(texts.toString(), texts.toString().contains("Higashi High"));

            // a tap on the retry row at the list's end fetches the list again
            long asked = gameListRequests(server);
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof RetryErrorCode) {
                    // The click goes to a new view that the adapter builds for the retry position,
                    // not to the one in the list's layout. This only works if the row's click
                    // handling is attached to the view getView returns.
                    list.getAdapter().getView(i, null, list).performClick();
                }
            }
            // Polls until the count goes past the count taken before the click, for at most 100
            // passes.
            for (int i = 0; i < 100 && gameListRequests(server) == asked; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(gameListRequests(server) > asked);
        } finally {
            server.stop();
        }
    }

    /**
     * Counts only the log entries exactly equal to the game list path.
     */
    private static long gameListRequests(DataServer server) {
        return server.store().requests.stream().filter("/v1/games"::equals).count();
    }

    /**
     * Depth-first search that returns the first shown ListView with the swipe_list id, or null
     * when none is found.
     */
    private static ListView shownList(View view) {
        if (view instanceof ListView && view.getId() == R.id.swipe_list && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
