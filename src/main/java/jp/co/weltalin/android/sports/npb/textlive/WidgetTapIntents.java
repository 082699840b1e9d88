/*
 * Reads the GameDetailParams parcelable stored under the WIDGET_TAP_DETAIL_PARAMS extra key and
 * returns it as Object. The result is null when the extra is absent.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.content.Intent;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParams;

public final class WidgetTapIntents {

    public static Object getWidgetTapDetailParams(Intent intent) {
        return intent.getParcelableExtra("WIDGET_TAP_DETAIL_PARAMS", GameDetailParams.class);
    }
}
