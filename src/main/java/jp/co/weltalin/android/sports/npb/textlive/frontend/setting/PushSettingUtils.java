/*
 * Holds the fixed push label ids and reads the stored comma-separated list of completed default
 * push settings.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PushSettingUtils {
    /**
     * Every id of a true-flagged topic in the five non-empty topic lists appears here, and no
     * false-flagged one does.
     */
    public final static List<Integer> PUSH_SETTING_LABEL_IDS = CollectionsKt.listOf(new Integer[]{
            2131952102, 2131952184, 2131952156, 2131952193,
            2131952212, 2131952209, 2131952215, 2131952173, 2131952167, 2131952164, 2131952137, 2131952150, 2131952147,
            2131951743, 2131951740, 2131951737, 2131951731, 2131952133, 2131952003, 2131951997, 2131952000, 2131951932,
            2131951938, 2131951935, 2131951929, 2131951926, 2131951924, 2131952301
    });

    public static final List<String> getPushSettingDoneList(final Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final String string = pref.getString("application_default_push_setting_done_list", "");
        // A missing value reads as "", which splits into one empty string rather than an empty
        // list; "a,b" gives [a, b].
        return string != null ? StringsKt.split(string, new String[]{","}, false, 0) : CollectionsKt.emptyList();
    }
}
