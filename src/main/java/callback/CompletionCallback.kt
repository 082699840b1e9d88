package callback

/** Told once a background hand-over (such as SharedDataSender.send) is done. */
interface CompletionCallback {
    fun onComplete()
}
