/*
 * Wraps a lambda as a LiveData Observer, passing each onChanged value straight to it.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Two wrappers holding the same lambda compare equal, so a fresh wrapper can match one already
     * registered.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter)
                && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash comes from the lambda, matching equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        return function(value)
    }
}
