/*
 * Push topics for a team: sixteen entries built once in the constructor, so getTopics returns the
 * same list instance each time, unlike the other genres. Names are a two-digit prefix plus literal
 * text; for example, "01_" + "TEAM_ID" gives "01_TEAM_ID". The last two use FARM_TEAM_ID, so
 * prefixes 01 and 02 each occur twice.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TeamSettingList extends GenrePushSettings {

    public final List<PushTopic> settings;

    public TeamSettingList() {
        // Ten entries are flagged true, and the six false ones are exactly the 04 to 09 topics.
        settings = CollectionsKt.listOf(new PushTopic[]{
                new PushTopic(2131952212, "rd_" + "TEAM_ID", "p_recmtm", true),
                new PushTopic(2131952209, "11_" + "TEAM_ID", "p_cntrct", true),
                new PushTopic(2131952215, "15_" + "TEAM_ID", "p_trnsfr", true),
                new PushTopic(2131952173, "01_" + "TEAM_ID", "p_gstart", true),
                new PushTopic(2131952167, "02_" + "TEAM_ID", "p_grslt", true),
                new PushTopic(2131952164, "03_" + "TEAM_ID", "p_gelap", true),
                new PushTopic(2131952137, "14_" + "TEAM_ID", "p_chance", true),
                new PushTopic(2131952190, "04_" + "TEAM_ID", "p_pobt", false),
                new PushTopic(2131952187, "05_" + "TEAM_ID", "p_plost", false),
                new PushTopic(2131952140, "06_" + "TEAM_ID", "p_cpitch", false),
                new PushTopic(2131952178, "07_" + "TEAM_ID", "p_smem", false),
                new PushTopic(2131952181, "08_" + "TEAM_ID", "p_spitch", false),
                new PushTopic(2131952170, "09_" + "TEAM_ID", "p_gsched", false),
                new PushTopic(2131952133, "10_" + "TEAM_ID", "p_announ", true),
                new PushTopic(2131952150, "01_" + "FARM_TEAM_ID", "p_gstt_f", true),
                new PushTopic(2131952147, "02_" + "FARM_TEAM_ID", "p_grlt_f", true)
        });
    }

    @Override
    public final List<PushTopic> getTopics() {
        return settings;
    }
}
