package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException

// Created once when this file's class loads; any failure while creating it is swallowed.
private val mainHandlerHolder =
    runCatching { HandlerHolder(createHandler(Looper.getMainLooper())) }.getOrNull()

/**
 * Volatile so that a value written on one thread is seen by others.
 */
@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates an asynchronous [Handler]: through Handler.createAsync on API 28 and above,
 * otherwise through the (Looper, Callback, boolean) constructor when it exists.
 */
@VisibleForTesting
@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
        return handler as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        // Without the hidden constructor, this falls back to an ordinary handler whose messages
        // are not asynchronous.
        return Handler(looper)
    }
    // The true flag makes the handler asynchronous, and null means no callback.
    return constructor.newInstance(looper, null, true)
}
