/*
 * Implements an activity-result callback for the deep-link login activity. It ignores the returned
 * result and always calls the activity's handleLoginResult with a null first argument and both
 * flags set to true.
 */
package app.auth;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity;

public final class DeepLinkResultCallback implements ActivityResultCallback {
    public final DeepLinkLoginActivity activity;

    public DeepLinkResultCallback(DeepLinkLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object output) {
        ActivityResult activityResult = (ActivityResult) output;
        DeepLinkLoginActivity deepLinkLoginActivity = this.activity;
        deepLinkLoginActivity.handleLoginResult(null, true, true);
    }
}
