/*
 * Background task that prepares the token store with null and then unsubscribes, using the first
 * parameter as a String. A TaskException from either step is kept in error.
 */
package app.storage;

import app.async.TaskException;

public final class RemoveTask extends app.async.BackgroundTask<String, Void> {
    public final TrackerManager manager;

    public RemoveTask(TrackerManager trackerManager, app.async.ResultCallback resultCallback) {
        super(resultCallback);
        this.manager = trackerManager;
    }

    @Override
    public final void doInBackground(Object... params) {
        TrackerManager trackerManager = this.manager;
        try {
            trackerManager.client.prepare(null);
            // Runs only if prepare succeeds; params[0] must be a String or null, and resetSession
            // passes null here.
            trackerManager.store.unsubscribe((String) params[0]);
        } catch (TaskException e) {
            this.error = e;
        }
    }
}
