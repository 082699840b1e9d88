/*
 * Checks that CalendarActivity, opened with today's date and the bar-height extras, shows today's
 * cell with the game count the data server's store implies, and that tapping the cell returns the
 * date and group. The test first points the app at a local DataServer through the "npb.server"
 * system property. It then builds the activity and polls the view tree until today's cell appears.
 * The server is stopped in the finally block.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils;
import stubs.DataServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The calendar opened with the launcher's extras shows this month's grid; a day tap returns that date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void tappingTodaysCellReturnsItsDateAndTheGroup() throws Exception {
        DataServer server = DataServer.start(0);
        // The property is set before the activity is built, so it is already in place when setup
        // runs.
        System.setProperty("npb.server", server.baseUrl());
        try {
            String today = TextLiveUtils.getTodayDate();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                    .putExtra("SCHEDULE_CURRENT_DATE", today)
                    .putExtra("STATUS_BAR_HEIGHT", 0)
                    .putExtra("TITLE_BAR_HEIGHT", 56)
                    .putExtra("NAVIGATION_BAR_HEIGHT", 0);
            CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();

            String day = String.valueOf(LocalDate.now().getDayOfMonth());
            View cell = null;
            // Polls at most 100 times with a 50 ms sleep, about five seconds plus idle time,
            // because the cell may only appear after work posted to the main looper has run.
            for (int i = 0; i < 100 && cell == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cell = dayCell(activity.getWindow().getDecorView(), day);
            }
            assertNotNull("today's cell in the grid", cell);
            // The expected label is the count of store games with day 0 in group "npb" followed by
            // 試合; for example, six such games give "6試合".
            long games = server.store().games.stream().filter(g -> g.day == 0 && g.group.equals("npb")).count();
            assertEquals(games + "試合", ((TextView) cell.findViewById(R.id.calendar_day_game_count)).getText().toString());
            cell.performClick();
            // Idling after the click lets the posted click handling set the result before the
            // shadow reads it.
            shadowOf(Looper.getMainLooper()).idle();

            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertEquals(today, shadow.getResultIntent().getStringExtra("CLICK_DATE_PAGE"));
            assertEquals("npb", shadow.getResultIntent().getStringExtra("CLICK_GROUP_PAGE"));
        } finally {
            // Runs even when an assertion fails, so the server does not outlive the test.
            server.stop();
        }
    }

    /** The clickable cell whose day text is the given day, in the shown month page. */
    private static View dayCell(View view, String day) {
        // isShown requires this view and every ancestor to be visible, and the listener check
        // skips date texts whose cells cannot be tapped.
        if (view.getId() == R.id.calendar_day_date_tv && day.equals(((TextView) view).getText().toString())
                && ((View) view.getParent()).hasOnClickListeners() && view.isShown()) {
            return (View) view.getParent();
        }
        // Depth-first in child order, so the first matching cell wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
