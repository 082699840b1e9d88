/*
 * Bundles a possibly null match summary with an inning number, a home flag and a title, all fixed
 * at construction. The note field is the only mutable one: it is null until a caller assigns it,
 * and getLiveLinkSec returns it unchanged.
 */
package events;

import androidx.annotation.Nullable;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary;

public final class MatchInfo {
    public final LiveMatchSummary match;
    public final int inning;
    public final boolean isHome;
    public String note;
    public final String title;

    public MatchInfo(@Nullable LiveMatchSummary match, int inning, boolean isHome, String title) {
        this.match = match;
        this.inning = inning;
        this.isHome = isHome;
        this.title = title;
    }

    /**
     * The live link's sec name, held in note.
     */
    public String getLiveLinkSec() {
        return note;
    }
}
