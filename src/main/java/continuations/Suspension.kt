/*
 * Keeps one volatile state reference that changes only through compare-and-set loops on
 * STATE_UPDATER. tryResumeState replaces a c_2.a or List state with a value built from the cause
 * and returns 1. It returns 2 or 3 for the states it leaves alone. c and invoke store c_2.c unless
 * the state is already c_2.b.
 */
package continuations

import g8.p_2
import g8.w_2
import app.coroutines.f_2
import kb.g_2
import kb.i_2
import kb.k2_2
import pb.a0_2
import pb.y_2
import continuations.b_2
import continuations.c_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class Suspension<R> : g_2(), b_2, k2_2 {

    // Read and written only through STATE_UPDATER.
    @Volatile
    private var state: Any? = null

    override fun getContext(): f_2? {
        return null
    }

    /**
     * Succeeds only when tryResumeState returns 1; idempotent is not used.
     */
    override fun a(toResolve: Any?, idempotent: Any?): Boolean =
        tryResumeState(
            toResolve
        ) == 1

    override fun b(segment: y_2<*>?, index: Int) {
    }

    /**
     * The cause is ignored. The inner loop retries the swap while the field still holds the value
     * read, and once that value changes the outer loop reads it again.
     */
    override fun c(cause: Throwable?) {
        while (true) {
            val stateChanges2 = STATE_UPDATER.get(this)
            if (stateChanges2 === c_2.b) {
                return
            }
            val NULL_OPERATION: a0_2 = c_2.c
            do {
                if (STATE_UPDATER.compareAndSet(this, stateChanges2, NULL_OPERATION)) {
                    return
                }
            } while (STATE_UPDATER.get(this) === stateChanges2)
        }
    }

    companion object {
        @JvmField
        val STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Suspension::class.java, Any::class.java, "state")
    }

    /**
     * Returns 1 after a swap, 2 for c_2.c, and 3 for c_2.b or a CancelledMarker. For example, a
     * state of c_2.a becomes p_2.d(cause) and the call returns 1.
     */
    fun tryResumeState(cause: Any?): Int {
        while (true) {
            val state = STATE_UPDATER.get(this)
            // An i_2 state makes the loop read again until it changes, spinning without pause.
            if (state is i_2) {
                continue
            }
            val NULL_OPERATION: a0_2 = c_2.b
            if (state == NULL_OPERATION || state is Suspension<*>.CancelledMarker) {
                return 3
            }
            val NULL_OPERATION_2: a0_2 = c_2.c
            if (state == NULL_OPERATION_2) {
                return 2
            }
            val NULL_OPERATION_3: a0_2 = c_2.a
            if (state == NULL_OPERATION_3) {
                val newState = p_2.d(cause)
                do {
                    if (STATE_UPDATER.compareAndSet(this, state, newState)) {
                        return 1
                    }
                } while (STATE_UPDATER.get(this) === state)
            } else if (state !is List<*>) {
                // Any state that is not a known marker, an i_2, a CancelledMarker or a List
                // throws.
                throw IllegalStateException(("Unexpected state: $state"))
            } else {
                val newState: Any = w_2.L(cause, state)
                do {
                    if (STATE_UPDATER.compareAndSet(this, state, newState)) {
                        return 1
                    }
                } while (STATE_UPDATER.get(this) === state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        c(cause)
    }

    /**
     * The check in tryResumeState matches a marker of any Suspension through the star projection.
     */
    inner class CancelledMarker
}
