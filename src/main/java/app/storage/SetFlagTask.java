/*
 * Background task that prepares the token store with null and then subscribes. params[0] is the
 * topic string and params[1] is parsed as a boolean; a TaskException is kept in error.
 */
package app.storage;

import app.async.TaskException;

public final class SetFlagTask extends app.async.BackgroundTask<String, Void> {
    public final TrackerManager manager;

    public SetFlagTask(TrackerManager trackerManager, app.async.ResultCallback resultCallback) {
        super(resultCallback);
        this.manager = trackerManager;
    }

    @Override
    public final void doInBackground(Object... params) {
        TrackerManager trackerManager = this.manager;
        try {
            trackerManager.client.prepare(null);
            // parseBoolean yields true only for "true", ignoring case, so any other value or null
            // means false; requestUpdate always passes "true".
            trackerManager.store.subscribe((String) params[0], Boolean.parseBoolean((String) params[1]));
        } catch (TaskException e) {
            this.error = e;
        }
    }
}
