/*
 * Lock whose lock and unlock do nothing; the single INSTANCE can be shared.
 */
package app.util.concurrent;

public final class NoOpLock implements SimpleLock {
    public static final NoOpLock INSTANCE = new NoOpLock();

    @Override
    public final void lock() {
    }

    @Override
    public final void unlock() {
    }
}
