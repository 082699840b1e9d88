/*
 * Push topics for the mlb genre: four entries, with the plate-appearance topic flagged false and
 * the rest true. The first topic name concatenates to "rd_mlb". A new list is built on each call.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MlbSettingList extends GenrePushSettings {
    @Override
    public final List<PushTopic> getTopics() {
        return CollectionsKt.listOf(new PushTopic[]{
                new PushTopic(2131952003, "rd_" + "mlb", "mp_recal", true),
                new PushTopic(2131951997, "mlb_japanese_game_start", "mp_jpgs", true),
                new PushTopic(2131951994, "mlb_japanese_plate_appearance", "mp_jppa", false),
                new PushTopic(2131952000, "mlb_japanese_home_run", "mp_jphr", true)
        });
    }
}
