/*
 * postToMainThread creates a new main-looper Handler on each call and queues the runnable on it;
 * singleSet wraps one value, null allowed, in an immutable set.
 */
package util

import android.os.Handler
import android.os.Looper
import java.util.Collections

object CommonUtils {
  @JvmStatic
  fun postToMainThread(runnable: Runnable) {
    val handler = Handler(Looper.getMainLooper())
    handler.post(runnable)
  }
  const val DEFAULT_INT = 0
  @JvmStatic
  fun singleSet(value: Any?): Set<Any?> {
    return Collections.singleton(value)
  }
}
