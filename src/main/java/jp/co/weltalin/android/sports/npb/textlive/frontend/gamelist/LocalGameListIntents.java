/*
 * Reads the Parcelable stored under the intent's local-game-list parameter key, and returns null
 * when that extra is absent.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.content.Intent;
import android.os.Parcelable;

public final class LocalGameListIntents {
    public static Object getParcelableParam(final Intent intent) {
        return intent.getParcelableExtra("hsb_local_game_list_intent_key_param", Parcelable.class);
    }
}
