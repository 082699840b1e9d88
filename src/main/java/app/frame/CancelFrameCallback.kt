package app.frame

// Removes the pending callback from the owner's handler once the awaiting work is cancelled.
class CancelFrameCallback(
    @JvmField val owner: HandlerHolder,
    @JvmField val callback: Runnable
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so removal happens for any cancellation reason, including null.
     */
    override fun invoke(e: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
