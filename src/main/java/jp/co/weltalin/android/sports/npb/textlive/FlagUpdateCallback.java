/*
 * Resets both stored options to false whenever the task finishes, whether it succeeded or failed.
 * On success it runs the host's followed-team sync only when the flag passed in is true.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import app.async.ResultCallback;
import app.async.TaskException;
import app.util3.PrefsStore;

public final class FlagUpdateCallback implements ResultCallback {
    public final FollowSyncManager host;
    public final Boolean enabled;

    public FlagUpdateCallback(FollowSyncManager textLiveHost, Boolean bool) {
        this.host = textLiveHost;
        this.enabled = bool;
    }

    @Override
    public final void onResult(TaskException taskException) {
        FollowSyncManager textLiveHost = this.host;
        PrefsStore.saveOptionOne(textLiveHost.context, Boolean.valueOf(false));
        PrefsStore.saveOptionTwo(textLiveHost.context, Boolean.valueOf(false));
        if (taskException == null) {
            // enabled is unboxed here, so it must be non-null when the task succeeds.
            if (this.enabled.booleanValue()) {
                textLiveHost.syncFollowedTeams();
            }
        } else {
            taskException.getMessage();
        }
    }
}
