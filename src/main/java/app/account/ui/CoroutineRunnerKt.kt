package app.account.ui

import kb.s1_2
import kb.u_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import pb.x_2

// Invokes the block at once and completes the coroutine with its outcome; returns COROUTINE_SUSPENDED while that outcome is pending.
fun runUndispatched(coroutine: x_2, receiver: x_2, block: (x_2, x_2) -> Any?): Any? {
    val result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is wrapped and passed to c0 like any other result.
        u_2(false, e)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.c0(result)
        if (state !== s1_2.b) {
            // A u_2 state makes its stored exception propagate to the caller.
            if (state is u_2) {
                throw state.a
            }
            outcome = s1_2.a(state)
        }
    }
    return outcome
}
