/*
 * Genre with no push topics, so getTopics always returns an empty, read-only list.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptySettingList extends GenrePushSettings {
    @Override
    public final List<PushTopic> getTopics() {
        return CollectionsKt.emptyList();
    }
}
