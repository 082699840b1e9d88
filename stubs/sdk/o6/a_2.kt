package o6

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Plain stand-in for the screen-log SDK the app was built with (that SDK is not available): one
 * logger, set up when first used, that runs each screen record on its own thread and keeps it.
 */
class a_2 {
    val l: ExecutorService = Executors.newSingleThreadExecutor()

    /** Screen records sent so far, oldest first. */
    val sent: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    companion object {
        @JvmField
        var a: a_2? = a_2()
    }
}

/** Sends one screen record through the logger. */
class d(private val logger: a_2, private val params: HashMap<String, Any?>) : Runnable {
    override fun run() {
        logger.sent.add(params)
        Log.i("ScreenLog", params.toString())
    }
}

/** Reports a failure of the screen log without passing it on. */
object g_2 {
    @JvmStatic
    fun b(e: Throwable) {
        Log.w("ScreenLog", "screen log failed", e)
    }
}
