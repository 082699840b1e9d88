/*
 * Parses a color string after turning every "0x" into "#", so "0xFF0000" becomes "#FF0000". Null
 * or unparsable input gives null.
 */
package app.util3;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ColorParser {

    @ColorInt
    public static Integer parseColor(final String src) {
        if (src == null) return null;
        try {
            return Color.parseColor(src.replaceAll("0x", "#"));
        } catch (IllegalArgumentException e) {
            e.getMessage();
            return null;
        }
    }
}
