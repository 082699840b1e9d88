/*
 * On success, copies two stored string preferences into two other keys (defaulting to "0" when a
 * source is absent), stores the combined subscribe string from PushSettings, sets two boolean
 * flags to true, and then asks the host to sync followed teams. On failure nothing is written and
 * no sync runs.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.async.ResultCallback;
import app.async.TaskException;
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettings;

public final class FollowResultHandler implements ResultCallback {
    public final FollowSyncManager host;

    public FollowResultHandler(FollowSyncManager textLiveHost) {
        this.host = textLiveHost;
    }

    @Override
    public final void onResult(TaskException taskException) {
        if (taskException == null) {
            FollowSyncManager textLiveHost = this.host;
            Context context = textLiveHost.context;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor2 = defaultSharedPreferences.edit();
            editor2.putString(context.getString(2131952198), defaultSharedPreferences.getString(context.getString(2131952118), "0"));
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads that follow through getDefaultSharedPreferences already see this value.
            editor2.apply();
            Context context2 = textLiveHost.context;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context2).edit();
            editor.putString(context2.getString(2131952201), PreferenceManager.getDefaultSharedPreferences(context2).getString(context2.getString(2131952109), "0"));
            editor.apply();
            String subscribeString = PushSettings.Companion.getAllSubscribeString(context2);
            SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
            editor3.putString(context2.getString(2131952203), subscribeString);
            editor3.apply();
            SharedPreferences.Editor editor4 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
            editor4.putBoolean(context2.getString(2131952197), true);
            editor4.apply();
            Boolean bool = false;
            // Writes true only when the flag reads false (false when absent), skipping the edit
            // when it is already set.
            if (!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context2).getBoolean(context2.getString(2131952200), bool.booleanValue()))) {
                SharedPreferences.Editor editor5 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
                editor5.putBoolean(context2.getString(2131952200), true);
                editor5.apply();
            }
            // The sync runs last, after every edit above has been applied in memory.
            textLiveHost.syncFollowedTeams();
        } else {
            taskException.getMessage();
        }
    }
}
