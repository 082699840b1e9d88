/*
 * Builds one comma-separated string of "1"/"0" flags, one for each topic with a non-empty topicId,
 * in topic order, with each flag read from the default shared preferences.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Context
import android.text.TextUtils
import androidx.preference.PreferenceManager

internal class GetAllSubscribeStringFunction(private val context: Context) : (PushSettingsByItem) -> CharSequence {
    override fun invoke(settings: PushSettingsByItem): CharSequence {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Empty or null topicIds are dropped first, so three topics with one blank id and the
        // other two switched on and off give "1,0".
        return settings.topics.filter { !TextUtils.isEmpty(it.topicId) }
            .joinToString(",", transform = SubscribeStringFunction(settings, preferences, context))
    }
}
