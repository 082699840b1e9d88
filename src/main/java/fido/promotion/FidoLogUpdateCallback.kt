/*
 * CompletionCallback bound to one updated FIDO log entry; onComplete reads that entry's text and
 * the default log level.
 */
package fido.promotion

import callback.CompletionCallback
import config.AppConfig
import jp.co.weltalin.yconnect.data.storage.FidoLogList

class FidoLogUpdateCallback(private val updatedFidoLog: FidoLogList.FidoLog) : CompletionCallback {
    override fun onComplete() {
        updatedFidoLog.toString()
        AppConfig.Defaults.logLevel
    }
}
