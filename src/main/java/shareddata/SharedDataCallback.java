package shareddata;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.sdk.SharedData;

/** Receives the shared data of another sign-in app, or null when there is none. */
public interface SharedDataCallback {
    void onSharedDataLoaded(@Nullable SharedData data);
}
