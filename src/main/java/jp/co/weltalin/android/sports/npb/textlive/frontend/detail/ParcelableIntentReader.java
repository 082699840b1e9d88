package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Reads the extra under key "game_detail_param" as any Parcelable.
 */
public final class ParcelableIntentReader {
    public static Object readParcelableExtra(Intent intent) {
        return intent.getParcelableExtra("game_detail_param", Parcelable.class);
    }
}
