/*
 * Offers ASCII-only case conversion and case-insensitive comparison, plus helpers that post a
 * Resource state wrapped in a OnceEvent to a MutableLiveData; the trailing extension functions
 * only forward to those helpers.
 */
package util

import androidx.lifecycle.MutableLiveData
import resource.OnceEvent
import resource.Resource

object TextUtils2 {
  @JvmStatic
  fun toLowerCase(s: String): String {
    val n = s.length
    for (i in 0 until n) {
      val ch = s[i]
      if (ch in 'A'..'Z') {
        val c = s.toCharArray()
        for (j in i until n) {
          val cj = c[j]
          if (cj in 'A'..'Z') {
            c[j] = cj.code.xor(0x20).toChar()
          }
        }
        return c.concatToString()
      }
    }
    return s
  }
  @JvmStatic
  fun toUpperCase(s: String): String {
    val n = s.length
    for (i in 0 until n) {
      val ch = s[i]
      if (ch in 'a'..'z') {
        val c = s.toCharArray()
        for (j in i until n) {
          val cj = c[j]
          if (cj in 'a'..'z') {
            c[j] = cj.code.xor(0x20).toChar()
          }
        }
        return c.concatToString()
      }
    }
    return s
  }
  @JvmStatic
  fun equalsIgnoreCase(a: CharSequence, b: String): Boolean {
    val len = a.length
    if (a === b) return true
    if (len != b.length) return false
    for (idx in 0 until len) {
      val m = a[idx]
      val n = b[idx]
      if (m != n) {
        // Only ASCII letters may differ, and then only in case
        val folded = m.code.or(32).minus(97).toChar()
        if (folded >= '\u001a' ||
          folded != n.code.or(32).minus(97).toChar()) {
          return false
        }
      }
    }
    return true
  }
  @JvmStatic
  fun <T> postSuccess(
    data: MutableLiveData<OnceEvent<Resource<T>>>,
    value: T) {
    val success = Resource.Success(value)
    data.postValue(OnceEvent(success))
  }
  @JvmStatic
  fun <T> postLoading(
    data: MutableLiveData<OnceEvent<Resource<T>>>) {
    val loading = Resource.Loading<T>()
    data.postValue(OnceEvent(loading))
  }
  @JvmStatic
  fun <T> postError(
    data: MutableLiveData<OnceEvent<Resource<T>>>,
    error: Throwable) {
    val value = Resource.Failure<T>(error)
    data.postValue(OnceEvent(value))
  }
}

// 呼び出し側の拡張関数の形(liveData.postSuccess(value) など)
fun <T> MutableLiveData<OnceEvent<Resource<T>>>.postSuccess(value: T) = TextUtils2.postSuccess(this, value)
fun <T> MutableLiveData<OnceEvent<Resource<T>>>.postLoading() = TextUtils2.postLoading(this)
fun <T> MutableLiveData<OnceEvent<Resource<T>>>.postError(error: Throwable) = TextUtils2.postError(this, error)
