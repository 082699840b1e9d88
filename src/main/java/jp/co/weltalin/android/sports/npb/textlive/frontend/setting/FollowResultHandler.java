package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of the follow page; the result is not used.
 */
public final class FollowResultHandler implements ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
