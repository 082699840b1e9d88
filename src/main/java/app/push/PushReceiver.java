/*
 * Receives push broadcasts and hands both RECEIVE and DELETE intents to PushJobService.enqueue;
 * RECEIVE goes through the overridable handleIntent. Any other action is only logged.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.async.LogLevel;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogLevel.logWarning();
        String action = intent.getAction();
        if ("jp.co.weltalin.pushpf.RECEIVE".equals(action)) {
            LogLevel.logWarning();
            handleIntent(context, intent);
        } else if ("jp.co.weltalin.pushpf.DELETE".equals(action)) {
            LogLevel.logWarning();
            LogLevel.logWarning();
            PushJobService.enqueue(context, intent);
            LogLevel.logWarning();
        }
        LogLevel.logWarning();
    }

    /**
     * Subclasses can override this to change how received pushes are dispatched; the default
     * enqueues the intent unchanged.
     */
    public void handleIntent(Context context, Intent intent) {
        LogLevel.logWarning();
        PushJobService.enqueue(context, intent);
        LogLevel.logWarning();
    }
}
