/*
 * Mutable holder for an int count, zero until a caller assigns it.
 */
package events;

public final class CountHolder {
    public int count;
}
