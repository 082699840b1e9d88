/*
 * Calls the login manager's s method off the main thread with the stored context and login
 * parameters. When that returns a result whose value is 10, the task opens the refresh-token
 * issuing activity from the callback's fragment activity. The callback must be an MvpVoteFragment,
 * because it is cast to that type.
 */
package app.login3;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import lantalix.MvpVoteFragment;

import app.account.ui.ResultCallback;
import app.account.ui.ResultCode;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity;

public final class TokenRefreshTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final ResultCallback loginParams;
    public final ResponseCallback callback;

    public TokenRefreshTask(Context context, ResultCallback loginParams, ResponseCallback callback) {
        this.context = context;
        this.loginParams = loginParams;
        this.callback = callback;
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        ResultCode result = YJLoginManager.getInstance().s(this.context, this.loginParams);
        // A null result, or any value other than 10, ends the task with no further action.
        if (result != null && 10 == result.value) {
            // The cast throws ClassCastException unless the callback is an MvpVoteFragment.
            MvpVoteFragment mvpVoteFragment = (MvpVoteFragment) this.callback;
            FragmentActivity activity = mvpVoteFragment.getActivity();
            // getActivity returns null when the fragment is not attached; no intent is started in
            // that case.
            if (activity != null) {
                YJLoginManager.getInstance().getClass();
                // The intent is built from the application context, and startActivity is called
                // from the background thread.
                activity.startActivity(IssueRefreshTokenActivity.Companion.createIntent(activity.getApplicationContext(), null, false, true, "login", false));
            }
        }
        return null;
    }
}
