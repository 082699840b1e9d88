/*
 * Deprecated span marker holding a name and a count, both fixed at construction.
 */
package app.span;

@Deprecated
public final class NameCount implements SpanMarker {

    public final String name;

    public final int count;

    public NameCount(final String $name, final int $count) {
        name = $name;
        count = $count;
    }
}
