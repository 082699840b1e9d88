/*
 * Deprecated span marker with no state of its own.
 */
package app.span;

@Deprecated
public final class Placeholder implements SpanMarker {

    public Placeholder() {
    }
}
