/*
 * Starts a local data server before each test, points the server setting at it, and sets up the
 * startup provider so that a launch requests the top API. Each test sets fields of the server's
 * store, then calls dialogAfterStart, which launches the activity and polls for a dialog by tag.
 * Teardown destroys the latest launcher and stops the server.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.DataServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The top gate: each start requests the top API; its update type and area header pick the dialog. */
@RunWith(RobolectricTestRunner.class)
public class TopGateTest {
    private DataServer server;
    private ActivityController<YJSNPBLGameListActivity> launcher;

    @Before
    public void startServer() throws Exception {
        server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void stop() {
        // The launcher is destroyed before the server stops; this needs the test to have called
        // dialogAfterStart, since the field starts as null.
        launcher.pause().stop().destroy();
        server.stop();
    }

    private Fragment dialogAfterStart(String tag) throws InterruptedException {
        launcher = Robolectric.buildActivity(YJSNPBLGameListActivity.class).setup();
        Fragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = launcher.get().getSupportFragmentManager().findFragmentByTag(tag);
            Thread.sleep(50);
        }
        return dialog;
    }

    @Test
    public void forcedUpdateTypesShowTheForceOrTheCloseDialog() throws Exception {
        server.store().update.type = 2;
        assertNotNull(dialogAfterStart("UpdateForceDialog"));
        // The first launcher is torn down here, because dialogAfterStart overwrites the field and
        // teardown destroys only the latest launcher.
        launcher.pause().stop().destroy();
        server.store().update.type = 9;
        assertNotNull(dialogAfterStart("UpdateCloseDialog"));
    }

    @Test
    public void aRestrictedAreaShowsTheAreaDialog() throws Exception {
        server.store().areaRestriction = 1;
        assertNotNull(dialogAfterStart("GdprErrorDialog"));
    }
}
