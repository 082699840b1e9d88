/*
 * Mutable pair of a LiveMatchSummary and an int position, null and zero until assigned.
 */
package events;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary;

public final class PlayerPosition {
    public LiveMatchSummary player;
    public int position;
}
