/*
 * Sealed load state with two data-carrying cases, an error with an optional exception, and idle
 * and loading singletons. getData returns the payload or null.
 */
package jp.co.weltalin.android.sports.npb.textlive

sealed class Result<out T : Any> {
    data class ForcedUpdate<out T : Any>(val data: T) : Result<T>()
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception? = null) : Result<Nothing>()
    object IdleResult : Result<Nothing>()
    object LoadingResult : Result<Nothing>()

    /**
     * Java callers see this method as getDataOrNull.
     */
    @JvmName("getDataOrNull")
    fun getData(): T? {
        return when (this) {
            is Success -> this.data
            is ForcedUpdate -> this.data
            is Error -> null
            is IdleResult -> null
            is LoadingResult -> null
        }
    }
}
