/*
 * Receives the outcome of the token task started by PushMessagingService. A null exception means
 * success; otherwise it only reads the message and the log level.
 */
package app.push;

import app.async.LogLevel;
import app.async.ResultCallback;
import app.async.TaskException;

public final class TokenRegisterCallback implements ResultCallback {
    @Override
    public final void onResult(TaskException taskException) {
        if (taskException != null) {
            int flag = PushMessagingService.DEFAULT_FLAG;
            taskException.getMessage();
            int level = LogLevel.WARN.value;
        }
    }
}
