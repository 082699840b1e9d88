package app.login.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.acookie.SyncRequest
import java.util.concurrent.LinkedBlockingQueue

// The A-cookie sync's small pieces of shared state, each held by CookieSyncManager.

/** The sync's settings (nothing of it is read yet). */
class AcookieConfig

/** Set while a queued sync request is being sent. */
class BusyFlag(@JvmField var active: Boolean = false)

/** The priority of the request being sent; -1 when idle. A lower new request is dropped. */
class Priority(@JvmField var level: Int = -1)

/** The sync requests waiting to be sent, in order. */
class SyncQueue(@JvmField val items: LinkedBlockingQueue<SyncRequest> = LinkedBlockingQueue())

/** Whether the sync asks the test server (the fetch's isTestServer). */
class LoginState(@JvmField var enabled: Boolean = false)

/** Whether the sync asks for a synchronous lookup (the fetch's doSyncLookup). */
class Flags(@JvmField var enabled: Boolean = false)

/** The sign-in state the sync follows: the login manager's LiveData, once observed, and its observer. */
class AppConfig(
    @JvmField var observer: Observer<Map<String, Any>>? = null,
    @JvmField var liveData: LiveData<Map<String, Any>>? = null
)
