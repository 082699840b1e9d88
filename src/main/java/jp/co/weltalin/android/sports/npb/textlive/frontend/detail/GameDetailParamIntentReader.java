/*
 * Reads the GameDetailParam extra under key "game_detail_param" from an Intent; it is null when
 * absent or of another type.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Intent;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;

public final class GameDetailParamIntentReader {
    public static Object readGameDetailParam(Intent intent) {
        return intent.getParcelableExtra("game_detail_param", GameDetailParam.class);
    }
}
