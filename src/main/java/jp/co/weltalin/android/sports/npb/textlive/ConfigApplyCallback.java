package jp.co.weltalin.android.sports.npb.textlive;

import app.async.ResultCallback;
import app.async.TaskException;
import app.util3.PrefsStore;

/**
 * On success, saves both options again with the values PrefsStore currently reports. On failure,
 * nothing is written.
 */
public final class ConfigApplyCallback implements ResultCallback {
    public final FollowSyncManager host;

    public ConfigApplyCallback(FollowSyncManager textLiveHost) {
        this.host = textLiveHost;
    }

    @Override
    public final void onResult(TaskException taskException) {
        if (taskException == null) {
            FollowSyncManager textLiveHost = this.host;
            PrefsStore.saveOptionOne(textLiveHost.context, PrefsStore.isOptionOne(textLiveHost.context));
            PrefsStore.saveOptionTwo(textLiveHost.context, PrefsStore.isOptionTwo(textLiveHost.context));
        } else {
            taskException.getMessage();
        }
    }
}
