/*
 * Push topics outside any sport genre: two entries, with topic names "ex" and "rd", both flagged
 * true and rebuilt on every call.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ExtraSettingList extends GenrePushSettings {
    @Override
    public final List<PushTopic> getTopics() {
        return CollectionsKt.listOf(new PushTopic[]{
                new PushTopic(2131952156, "ex", "p_extra", true),
                new PushTopic(2131952193, "rd", "p_recmal", true)
        });
    }
}
