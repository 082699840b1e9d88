/*
 * Reads a color resource, and returns 0, a fully transparent color, when the context is null.
 */
package app.util3;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextColors {

    public static final int getColorSafe(Context $receiver, int resourceId) {
        if (null != $receiver) return ContextCompat.getColor($receiver, resourceId);
        return 0;
    }
}
