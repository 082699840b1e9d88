/*
 * Turns the user's push switches into the set of topic IDs to subscribe to. Each group lists its
 * topics and reads their Boolean preferences from the default shared preferences. The companion
 * walks the five fixed groups, rewrites team and high-school IDs, and merges everything into one
 * set.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Context
import android.text.TextUtils
import androidx.preference.PreferenceManager

sealed class PushSettings {
    abstract val topics: List<PushTopic>

    /**
     * Keeps topics with a non-empty ID whose switch is on, using the topic's default when the key
     * was never written. If convert is given, it rewrites each ID, and toSet drops duplicates.
     */
    fun getSubscribedTopicIds(context: Context, convert: ((String) -> String)?): Set<String> {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return topics
            .filter { !TextUtils.isEmpty(it.topicId) }
            .filter {
                val prefKey = context.getString(it.prefKeyResId)
                sharedPreferences.getBoolean(prefKey, it.enabledByDefault)
            }
            .map { convert?.invoke(it.topicId) ?: it.topicId }
            .toSet()
    }

    companion object {
        /**
         * Builds new instances on each call, and this order is the order getAllSubscribeString
         * prints.
         */
        fun getAllPushSettings(): List<PushSettings> {
            return listOf(
                TeamSettingList(),
                BaseballSettingList(),
                MlbSettingList(),
                HsbSettingList(),
                ExtraSettingList()
            )
        }

        /**
         * Set.toString already adds brackets, so a group with IDs a and b reads "TeamSettingList:
         * [[a, b]]", with groups joined by commas.
         */
        fun getAllSubscribeString(context: Context): String =
            getAllPushSettings().joinToString(separator = ",") { setting ->
                val topicIdsString = setting.getSubscribedTopicIds(context, null)
                "${setting.javaClass.simpleName}: [$topicIdsString]"
            }

        fun getAllSubscribedTopicIds(
            context: Context,
            npbSubscribePushTeam: String,
            npbSubscribePushSwgm: String,
            hsbSubscribePushLang: String
        ): Set<String> {
            return getAllPushSettings()
                .map {
                    // Team IDs pass through npbSubscribeTopicIds with both NPB arguments and
                    // high-school IDs through hsbSubscribeTopicIds with the language; other groups
                    // keep their IDs.
                    when (it) {
                        is TeamSettingList -> it.getSubscribedTopicIds(context) { topicId ->
                            npbSubscribeTopicIds(
                                npbSubscribePushTeam to npbSubscribePushSwgm,
                                topicId
                            )
                        }
                        is HsbSettingList -> it.getSubscribedTopicIds(context) { topicId ->
                            hsbSubscribeTopicIds(hsbSubscribePushLang, topicId)
                        }
                        else -> it.getSubscribedTopicIds(context, null)
                    }
                }
                .flatten()
                .toSet()
        }
    }
}

/**
 * The genre lists (written in Java) extend this; Java cannot extend the sealed class itself.
 */
abstract class GenrePushSettings : PushSettings()

typealias PushSettingsByItem = PushSettings
