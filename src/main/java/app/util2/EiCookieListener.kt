package app.util2

import app.error.codes.GameListViewLink
import app.gamelist.LinkInfo
import cancellation.CancellableContinuationImpl
import cancellation.CancellableMarkers
import cancellation.CompletedContinuation
import dispatch.DispatchedContinuation
import dispatch.Markers
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerErrorInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerListener
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import kotlin.coroutines.Continuation

class EiCookieListener : CustomLogEICookieManagerListener {
    override fun onGenerateStart() {}
    override fun onGenerateFail(errorInfo: CustomLogEICookieManagerErrorInfo) {
        errorInfo.errorMessage
        DeliveryUtils.DEFAULT_TIMEOUT
        errorInfo.errorCode
    }

    override fun onGenerateSuccess() {}
}

fun checkNoNullElements(count: Int, array: Array<out Any?>) {
    for (index in 0 until count) {
        // Only the first count entries are checked. Example: [a, null, b] with count 3 fails "at
        // index 1".
        if (array[index] == null) {
            throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.toCancellableContinuation(): CancellableContinuationImpl<T> {
    // Continuations that are not dispatched always get a fresh instance.
    if (this !is DispatchedContinuation<*>) {
        return CancellableContinuationImpl(1, this)
    }
    var claimed: CancellableContinuationImpl<T>?
    // Takes the stored reusable continuation and leaves the claimed marker in its place
    claim@ while (true) {
        val updater = DispatchedContinuation.continuationUpdater
        val state = updater.get(this)
        val claimedMarker = Markers.CLAIMED
        // No cached instance exists, so CLAIMED is stored and a fresh one is built below.
        if (state == null) {
            updater.set(this, claimedMarker)
            claimed = null
            break
        }
        if (state is CancellableContinuationImpl<*>) {
            do {
                // Only one caller can swap the cached instance for CLAIMED. A changed state is
                // re-read by the outer loop.
                if (updater.compareAndSet(this, state, claimedMarker)) {
                    claimed = state as CancellableContinuationImpl<T>
                    break@claim
                }
            } while (updater.get(this) === state)
            continue
        }
        // CLAIMED or a Throwable loops again until the state changes; any other state throws.
        if (state !== claimedMarker && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val stateUpdater = CancellableContinuationImpl.stateUpdater
        val state = stateUpdater.get(claimed)
        var reusable: CancellableContinuationImpl<T>? = null
        // A completed instance holding a resume token can't be reused, so it is detached and
        // replaced.
        if (state is CompletedContinuation && state.resumeToken != null) {
            claimed.detach()
        } else {
            // Resets the decision and state to ACTIVE so the claimed instance can be handed out
            // again.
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

fun LinkInfo?.toTextLink() : GameListViewLink? {
    // A link is built only when both text and url are non-empty; otherwise null.
    if (this == null) return null
    val text = this.text
    if (!text.isNullOrEmpty()) {
        val url = this.url
        if (!url.isNullOrEmpty()) {
            return GameListViewLink(text, url)
        }
    }
    DeliveryUtils.DEFAULT_TIMEOUT
    return null
}
