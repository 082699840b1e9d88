/*
 * Builds a topic id by putting the favourite prefecture id in place of a placeholder, through a
 * small function object wrapped by an internal helper.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

private class HsbPushSettingsGetSubscribeTopicIds1(
    private val preferenceFavoriteId: String,
) : (String) -> String {
    override fun invoke(topicId: String): String {
        // Every occurrence is replaced, so "t_PREFECTURE_ID" with id "13" gives "t_13", and a
        // topic without the placeholder is returned unchanged.
        return topicId.replace("PREFECTURE_ID", preferenceFavoriteId)
    }
}

/**
 * Rewrites topicId for the favourite prefecture.
 */
internal fun hsbSubscribeTopicIds(preferenceFavoriteId: String, topicId: String): String =
    HsbPushSettingsGetSubscribeTopicIds1(preferenceFavoriteId)(topicId)
