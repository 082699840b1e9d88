package jp.co.weltalin.android.sports.npb.textlive;

import app.async.ResultCallback;
import app.async.TaskException;
import app.util3.PrefsStore;

/**
 * On success, saves both options with the push settings' follow switches that were sent, so no
 * follow change is left. On failure, nothing is written.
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
            PrefsStore.saveOptionOne(textLiveHost.context, textLiveHost.isFollowSwitchOn(R.string.pref_option_one));
            PrefsStore.saveOptionTwo(textLiveHost.context, textLiveHost.isFollowSwitchOn(R.string.pref_option_two));
        } else {
            taskException.getMessage();
        }
    }
}
