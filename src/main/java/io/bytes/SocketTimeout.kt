/*
 * Handles a timeout by closing the socket and builds the exception reported for it. That exception
 * carries the message "timeout", with the original failure attached as its cause when one is
 * given.
 */
package io.bytes

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Returned exception is always a [SocketTimeoutException].
 */
class SocketTimeout(val socket: Socket) : Timeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            AppConfig.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is logged only when GameStatsWebViewClient.isAndroidSocketError
            // accepts it, and any other is rethrown to the caller of timedOut.
            if (GameStatsWebViewClient.isAndroidSocketError(e)) {
                AppConfig.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
