/*
 * Reads the GameLiveReplayDetail parcelable under key "detail_data" from a Bundle; it is null when
 * absent or of another type.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Bundle;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveReplayDetail;

public final class ReplayDetailBundleReader {
    public static Object readReplayDetail(Bundle bundle) {
        return bundle.getParcelable("detail_data", GameLiveReplayDetail.class);
    }
}
