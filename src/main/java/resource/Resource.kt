/*
 * Sealed result states: loading, failure carrying an error, or success carrying a mutable value.
 */
package resource

sealed class Resource<T> {
  class Loading<T> : Resource<T>() {
    /**
     * Every Loading equals every other Loading, whatever T is; Failure and Success keep identity
     * equality.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (Loading::class.java != other?.javaClass) return false
      return true
    }
    override fun hashCode(): Int {
      return Loading::class.java.hashCode()
    }
  }
  class Failure<T>(val error: Throwable) : Resource<T>()
  class Success<T>(var value: T) :
    Resource<T>()
  companion object
}
