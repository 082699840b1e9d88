package app.acookie

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Responsible for triggering the Acookie sync process.
 */
class ClearSyncAction(val manager: CookieSyncManager,
                      val context: Context) : Function0<Unit> {

    /**
     * Returns at once. RetryContinuation runs later in GlobalScope, so the caller cannot wait for
     * it or cancel it.
     */
    override fun invoke() {
        // Launch a coroutine in the global scope
        GlobalScope.launch(block = RetryContinuation(manager, context))
    }
}
