/*
 * Immutable holder grouping the home and away TeamScore with a list of note strings; the
 * constructor stores the list reference without copying it.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live;

import java.util.List;

public final class LiveMatchSummary {
    public final TeamScore home;
    public final TeamScore away;
    public final List<String> notes;

    public LiveMatchSummary(TeamScore home, TeamScore away, List<String> notes) {
        this.home = home;
        this.away = away;
        this.notes = notes;
    }
}
