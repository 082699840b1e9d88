// Stand-in for ExoPlayer's PlaybackException (ExoPlayer 2.15 and later), which no registry here serves: Maven
// Central has ExoPlayer up to 2.14.2, whose player reports ExoPlaybackException without an error code. Only
// the members the app calls: a playback error with one of ExoPlayer's error codes (ErrorTracker names them).
// The app wraps the 2.14 player's errors in it with ERROR_CODE_UNSPECIFIED.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;

    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }
}
