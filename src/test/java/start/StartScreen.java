/*
 * Drives the launcher activity through a scripted session and reports the final screen. A stack of
 * activity controllers tracks which activity the steps act on. settle() idles the main looper,
 * pushes activities that the top one starts and pops the top one once it finishes. Each step from
 * the "steps" property acts on the top activity, or on a showing dialog for taps, and is followed
 * by settle(). At the end the visible texts are printed and the decor view is rendered to a PNG.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity;
import stubs.DataServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the data server stand-in, launches the launcher activity the way the
 * program starts, runs the steps given in -Dsteps (';'-separated: "tap:<view id name or text>", "back",
 * "wait:<ms>"; a deep link is given as -Duri), then prints the visible texts of the screen and saves it as a PNG (-Dshot).
 * Not a test: surefire runs it only when named with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * The head is the activity that steps act on; the launcher's controller stays at the bottom
     * because settle() pops only while more than one remains.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String uri = System.getProperty("uri", "");
        if (!uri.isEmpty()) {
            // With -Duri set, a VIEW intent for that URI replaces the MAIN/LAUNCHER intent; the
            // empty default keeps the launcher start.
            launch = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        }
        // Robolectric starts no manifest provider: this one starts ProcessLifecycleOwner, as the program's start does
        Robolectric.setupContentProvider(InitializationProvider.class);
        stack.push(Robolectric.buildActivity(YJSNPBLGameListActivity.class, launch).setup());
        settle();
        // Without -Dsteps, split yields one empty string, which the isEmpty check skips, so only
        // the first screen is reported.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("step: " + step);
            if (step.equals("back")) {
                // If back finishes the top activity, the settle() after this step pops and
                // destroys it.
                top().onBackPressed();
            } else if (step.startsWith("wait:")) {
                // Each settle() sleeps at least 20 × 50 ms, so "wait:500" runs one settle() and
                // "wait:1500" runs two, each followed by the usual settle(); a non-numeric value
                // throws NumberFormatException.
                long until = System.currentTimeMillis() + Long.parseLong(step.substring(5));
                while (System.currentTimeMillis() < until) {
                    settle();
                }
            } else if (step.startsWith("tap:")) {
                View view = null;
                // Showing dialogs are searched before the activity because they sit above it; the
                // first dialog with a match wins.
                for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (view == null && dialog.isShowing()) {
                        view = find(dialog.getWindow().getDecorView(), step.substring(4));
                    }
                }
                view = view != null ? view : find(top().getWindow().getDecorView(), step.substring(4));
                if (view == null) {
                    // An unmatched tap ends the run with an AssertionError, before anything is
                    // printed or saved.
                    throw new AssertionError("no view " + step.substring(4));
                }
                view.performClick();
            }
            settle();
        }
        Activity activity = top();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // The default is screen.png, relative to the working directory.
        shot(activity, System.getProperty("shot", "screen.png"));
        server.stop();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets the main looper and background requests run, and follows activities the current one starts. */
    private void settle() throws InterruptedException {
        // Twenty rounds with 50 ms sleeps give background threads time to post back. At most one
        // started activity is followed per round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(top()).getNextStartedActivity();
            // getNextStartedActivity consumes the intent. Implicit intents without a component,
            // such as a browser view, are dropped without being started.
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    stack.push(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    System.out.println("not started: " + next);
                }
            }
            // Only one finished activity is popped per round, and only while another remains, so
            // top() always has an activity.
            if (top().isFinishing() && stack.size() > 1) {
                stack.pop().destroy();
            }
            Thread.sleep(50);
        }
    }

    private View find(View view, String key) {
        // An INVISIBLE or GONE view hides its whole subtree from matching.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for ids with no resource entry,
                // such as generated ids; the catch ignores these.
                if (view.getResources().getResourceEntryName(view.getId()).equals(key)) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        // A text match climbs to the nearest clickable ancestor, since labels are often not
        // clickable themselves. If none is clickable, the loop stops at the root and returns it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(key)) {
            View target = view;
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target;
        }
        // The id is checked before the text, then the children are searched depth-first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void shot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The fixed 720×1280 size and EXACTLY measure specs lay out the tree at that size whatever
        // the configured display.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
