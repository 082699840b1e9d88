/*
 * Background task that passes its stored key to the token store's prepare method and ignores the
 * params array. A TaskException is kept in error rather than thrown. The token-register callback
 * is handed to the base task.
 */
package app.storage;

import app.async.TaskException;
import app.push.TokenRegisterCallback;

public final class DeleteKeyTask extends app.async.BackgroundTask<String, Void> {
    public final TrackerManager manager;
    public final String key;

    public DeleteKeyTask(TrackerManager trackerManager, TokenRegisterCallback tokenRegisterCallback, String key) {
        super(tokenRegisterCallback);
        this.manager = trackerManager;
        this.key = key;
    }

    @Override
    public final void doInBackground(Object... params) {
        try {
            this.manager.client.prepare(this.key);
        } catch (TaskException e) {
            this.error = e;
        }
    }
}
