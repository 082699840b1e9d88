/*
 * Turns a continuation into a CancellableContinuationImpl. A non-dispatched continuation gets a
 * new one. A dispatched one atomically claims the continuation stored in its slot, resets it and
 * returns it. If the slot is empty, or the stored one completed with a resume token (which gets
 * detached), it builds a new one with 2 as its first argument.
 */
package continuations

import cancellation.CancellableContinuationImpl
import cancellation.CancellableMarkers
import cancellation.CompletedContinuation
import dispatch.DispatchedContinuation
import dispatch.Markers
import kotlin.coroutines.Continuation

// kotlinx.coroutines internals the shrinker had merged into app/util2/EiCookieListener.kt.
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.toCancellableContinuation(): CancellableContinuationImpl<T> {
    if (this !is DispatchedContinuation<*>) {
        return CancellableContinuationImpl(1, this)
    }
    var claimed: CancellableContinuationImpl<T>?
    // Takes the stored reusable continuation and leaves the claimed marker in its place
    claim@ while (true) {
        val updater = DispatchedContinuation.continuationUpdater
        val state = updater.get(this)
        val claimedMarker = Markers.CLAIMED
        if (state == null) {
            updater.set(this, claimedMarker)
            claimed = null
            break
        }
        // The compare-and-set retries only while the slot still holds this same object; once
        // another thread changes it, continue re-reads the slot.
        if (state is CancellableContinuationImpl<*>) {
            do {
                if (updater.compareAndSet(this, state, claimedMarker)) {
                    claimed = state as CancellableContinuationImpl<T>
                    break@claim
                }
            } while (updater.get(this) === state)
            continue
        }
        // A slot already holding the claimed marker or a Throwable just loops and reads again; any
        // other content is an error.
        if (state !== claimedMarker && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val stateUpdater = CancellableContinuationImpl.stateUpdater
        val state = stateUpdater.get(claimed)
        var reusable: CancellableContinuationImpl<T>? = null
        // A completed continuation with a resume token is detached instead of being reset, so the
        // code falls through to a new instance.
        if (state is CompletedContinuation && state.resumeToken != null) {
            claimed.detach()
        } else {
            CancellableContinuationImpl.decisionUpdater.set(claimed, 536870911)
            stateUpdater.set(claimed, CancellableMarkers.ACTIVE)
            reusable = claimed
        }
        if (reusable != null) {
            return reusable
        }
    }
    return CancellableContinuationImpl(2, this)
}
