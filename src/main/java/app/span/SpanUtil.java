/*
 * Sets the span over start to end after removing same-class spans with exactly those bounds and
 * exclusive-exclusive flags. Other spans of that class are kept, even when they overlap.
 */
package app.span;

import android.text.SpannableStringBuilder;

@Deprecated
public final class SpanUtil {

    public static void replaceSpan(final SpannableStringBuilder s, final Object span, final int start, final int end) {
        final Object[] replacedSpans = s.getSpans(start, end, span.getClass());
        for (Object r : replacedSpans) {
            // 33 == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            if (s.getSpanStart(r) == start && s.getSpanEnd(r) == end && s.getSpanFlags(r) == 33) {
                s.removeSpan(r);
            }
        }
        s.setSpan(span, start, end, 33);
    }
}
