/*
 * Mutable holder for an int index, zero until a caller assigns it.
 */
package events;

public final class IndexHolder {
    public int index;
}
