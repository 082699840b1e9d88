/*
 * Minimal lock contract made of a paired lock and unlock.
 */
package app.util.concurrent;

public interface SimpleLock {
    void lock();
    void unlock();
}
