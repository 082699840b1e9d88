/*
 * Push topics for the hsb genre: six entries, with only the update topic flagged false. Two topic
 * names end in literal text; for example, "hsb_atbat_daily_result_" + "PREFECTURE_ID" gives
 * "hsb_atbat_daily_result_PREFECTURE_ID". A new list is built on each call.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HsbSettingList extends GenrePushSettings {

    @Override
    public final List<PushTopic> getTopics() {
        return CollectionsKt.listOf(new PushTopic[]{
                new PushTopic(2131951932, "rd_hsb", "hp_recal", true),
                new PushTopic(2131951938, "hsb_daily_schedule", "hp_dsch", true),
                new PushTopic(2131951935, "hsb_daily_result", "hp_drst", true),
                new PushTopic(2131951929, "hsb_atbat_daily_schedule_" + "PREFECTURE_ID", "hlp_dsch", true),
                new PushTopic(2131951926, "hsb_atbat_daily_result_" + "PREFECTURE_ID", "hlp_drst", true),
                new PushTopic(2131951941, "hsb_push_update", "hp_upd", false)
        });
    }
}
