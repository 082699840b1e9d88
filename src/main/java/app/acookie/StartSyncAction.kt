/*
 * When invoked, starts a RefreshContinuation for the manager and context in GlobalScope without
 * waiting for it.
 */
package app.acookie

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartSyncAction(
    val manager: CookieSyncManager,
    val context: Context
) : Function0<Unit> {

    override fun invoke() {
        GlobalScope.launch(block = RefreshContinuation(manager, context))
    }
}
