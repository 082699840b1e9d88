package app.display;

import android.content.Context;

/**
 * Screen density for sizing ad views.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Pixels per dp of the given context's display; 1.0 without a context. */
    public static float getScale(Context context) {
        if (context == null) {
            return 1.0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }
}
