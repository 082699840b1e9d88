/*
 * Creates a new coroutine scope on the Default dispatcher each time it is invoked.
 */
package jp.co.weltalin.android.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DefaultScopeProvider : Function0<CoroutineScope> {

    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.Default)
    }
}
