/*
 * Pairs a value with the thread that constructed the holder.
 */
package app.util.concurrent;

public final class ThreadBoundValue<T> {
    public final T value;
    public final Thread owner = Thread.currentThread();

    public ThreadBoundValue(T value) {
        this.value = value;
    }
}
