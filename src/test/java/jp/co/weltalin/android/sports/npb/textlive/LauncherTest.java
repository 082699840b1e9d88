/*
 * Starts the launcher with no reachable server. It checks that the toolbar and bottom navigation
 * are visible and that the top API's error dialog appears within the polling window.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: the launcher comes up through the manifest's Application class. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsToolbarAndBottomNavigationAndTheTopApiErrorDialogWhenNoServerAnswers() throws Exception {
        // Points the server setting at loopback port 9, so the top API request gets no server
        // answer.
        System.setProperty("npb.server", "http://127.0.0.1:9");
        // Confirms that the manifest's Application subclass is the one Robolectric created, so the
        // launch runs through its start-up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TextLiveApplication);
        // Robolectric starts no manifest provider: this one starts ProcessLifecycleOwner, whose start requests the top API
        Robolectric.setupContentProvider(InitializationProvider.class);
        YJSNPBLGameListActivity activity = Robolectric.buildActivity(YJSNPBLGameListActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        Fragment dialog = null;
        // The dialog appears only after the main looper processes the request's outcome. The loop
        // therefore drains the looper and sleeps 50 ms, up to 100 times (about 5 s), before giving
        // up.
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = activity.getSupportFragmentManager().findFragmentByTag("TopApiErrorDialog");
            Thread.sleep(50);
        }
        assertNotNull("the top API's error dialog", dialog);
    }
}
