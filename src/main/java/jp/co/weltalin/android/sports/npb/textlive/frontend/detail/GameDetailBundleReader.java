/*
 * Reads the GameDetailParam parcelable under key "ARG_PARAM_GAME_DETAIL_PARAM" from a Bundle; it
 * is null when absent or of another type.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Bundle;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;

public final class GameDetailBundleReader {
    public static Object readGameDetailParam(Bundle bundle) {
        return bundle.getParcelable("ARG_PARAM_GAME_DETAIL_PARAM", GameDetailParam.class);
    }
}
