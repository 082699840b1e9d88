package login;

import android.content.Context;

/** Device checks of the login screens. */
public final class DeviceUtil {

    private DeviceUtil() { }

    /** Whether the device gets the PC (large screen) version of the web pages: 600 dp or wider. */
    public static boolean isPccSite(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
