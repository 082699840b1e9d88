/*
 * Maps one topic to "1" or "0" by reading the boolean preference keyed by its prefKeyResId string,
 * and uses enabledByDefault when that key is unset.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Context
import android.content.SharedPreferences

internal class SubscribeStringFunction(
    private val pushSettings: PushSettingsByItem,
    private val preferences: SharedPreferences,
    private val context: Context
) : (PushTopic) -> CharSequence {
    override fun invoke(topic: PushTopic): CharSequence =
        if (preferences.getBoolean(context.getString(topic.prefKeyResId), topic.enabledByDefault)) "1" else "0"
}
