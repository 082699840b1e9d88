/*
 * Wraps content with a handled flag that starts false and that EventObserver sets on first
 * delivery.
 */
package resource;

public final class OnceEvent<T> {
    public final T content;
    public boolean handled;

    public OnceEvent(T content) {
        this.content = content;
    }
}
