/*
 * Push topics for the baseball genre: nine entries, each made of a label resource id, a topic name
 * built as a two-digit prefix plus "_360", a short key and a flag. Only prefixes 04 to 08 are
 * flagged false. A new list is built on each call.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BaseballSettingList extends GenrePushSettings {
    @Override
    public final List<PushTopic> getTopics() {
        return CollectionsKt.listOf(new PushTopic[]{
                new PushTopic(2131951743, "01_" + "360", "wp_gstat", true),
                new PushTopic(2131951740, "02_" + "360", "wp_grslt", true),
                new PushTopic(2131951737, "03_" + "360", "wp_gelap", true),
                new PushTopic(2131951731, "14_" + "360", "wp_chance", true),
                new PushTopic(2131951755, "04_" + "360", "wp_pobt", false),
                new PushTopic(2131951752, "05_" + "360", "wp_plost", false),
                new PushTopic(2131951734, "06_" + "360", "wp_cpitc", false),
                new PushTopic(2131951746, "07_" + "360", "wp_smem", false),
                new PushTopic(2131951749, "08_" + "360", "wp_spitc", false)
        });
    }
}
