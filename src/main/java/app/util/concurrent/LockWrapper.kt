/*
 * Adapts any Lock to SimpleLock by forwarding lock and unlock; the no-argument constructor wraps a
 * new ReentrantLock.
 */
package app.util.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper constructor(@JvmField val lock: Lock) : SimpleLock {

    public constructor() : this(ReentrantLock())

    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }

}
