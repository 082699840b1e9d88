/*
 * Checks whether a status counts as live, and resumes a continuation with a dispatched task's
 * stored outcome. resumeWithResult reads the state once and wraps it as a success or failure
 * Result. It then either resumes directly or installs the wrapped continuation's thread context
 * first and restores it afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Treats both status 1 and status 2 as live, wider than the isLive check in GameDetailTranslator,
 * which accepts only 1.
 */
fun isLiveStatus(status: Int) = (status == 1) || (status == 2)

@Suppress("UNCHECKED_CAST")
internal fun <T> resumeWithResult(state: DispatchedTask<T>, continuation: Continuation<T>, useCoroutineContext: Boolean) {
    val storedState: Any? = state.takeState()
    val result: Result<T> = when (val exception: Throwable? = state.getExceptionalResult(storedState)) {
        null -> Result.success(state.getSuccessfulResult<T>(storedState))
        else -> Result.failure(exception)
    }
    if (useCoroutineContext) {
        // With useCoroutineContext true, the continuation must be a DispatchedContinuation, or
        // this cast throws ClassCastException.
        continuation as DispatchedContinuation<T>
        val dispatchedContinuation: Continuation<T> = continuation.continuation
        val context: CoroutineContext = dispatchedContinuation.context
        updateThreadContext(context, continuation.countOrElement).let { oldValue ->
            val undispatchedCompletion: UndispatchedCoroutine<*>? =
                if (oldValue !== NO_THREAD_ELEMENTS) dispatchedContinuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                dispatchedContinuation.resumeWith(result)
            } finally {
                // Runs even if resumeWith throws. Restoring is skipped only when an undispatched
                // completion exists and its clearThreadContext returns false.
                if ((undispatchedCompletion == null) || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}
