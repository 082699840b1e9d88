/*
 * One push topic: preference key resource, topic ID, optional log key and default state.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

class PushTopic(
    val prefKeyResId: Int,
    val topicId: String,
    val logKey: String?,
    val enabledByDefault: Boolean
)
