/*
 * Background task that calls the tracker manager's token-store prepare with null and keeps any
 * TaskException in error instead of throwing. It is built with a null callback.
 */
package app.storage;

import app.async.TaskException;

public final class ClearTask extends app.async.BackgroundTask<Void, Void> {
    public final TrackerManager manager;

    public ClearTask(TrackerManager trackerManager) {
        super(null);
        this.manager = trackerManager;
    }

    @Override
    public final void doInBackground(Object... params) {
        try {
            this.manager.client.prepare(null);
        } catch (TaskException e) {
            this.error = e;
        }
    }
}
