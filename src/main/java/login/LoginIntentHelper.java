/*
 * Reads the optional status bar colour from a launch intent and applies it to a window. A null
 * result means the window keeps its own colour.
 */
package login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/** The status bar colour a login screen is started with (extra "statusBarColor"). */
public final class LoginIntentHelper {

    public static final String EXTRA_STATUS_BAR_COLOR = "statusBarColor";

    private LoginIntentHelper() { }

    @Nullable
    public static Integer fromIntent(@Nullable Intent intent) {
        // hasExtra tells an absent extra apart from a stored 0. Otherwise getIntExtra's default of
        // 0 would turn an absent extra into a fully transparent colour.
        if (intent == null || !intent.hasExtra(EXTRA_STATUS_BAR_COLOR)) {
            return null;
        }
        return intent.getIntExtra(EXTRA_STATUS_BAR_COLOR, 0);
    }

    @Nullable
    public static Integer getStatusBarColor(@Nullable Intent intent) {
        return fromIntent(intent);
    }

    public static void applyTo(Activity activity, @Nullable Integer color) {
        if (color != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
