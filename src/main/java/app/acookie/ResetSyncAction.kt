/*
 * When invoked, starts a ScheduleContinuation for the manager and context in GlobalScope without
 * waiting for it.
 */
package app.acookie

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetSyncAction(
    val manager: CookieSyncManager,
    val context: Context
) : Function0<Unit> {

    override fun invoke() {
        GlobalScope.launch(block = ScheduleContinuation(manager, context))
    }
}
