/*
 * Receives an activity result and only converts it to a string, then discards that string, so no
 * result changes any state.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import java.util.Objects;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public ActivityResultListener() {
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult result) {
        Objects.toString(result);
    }
}
