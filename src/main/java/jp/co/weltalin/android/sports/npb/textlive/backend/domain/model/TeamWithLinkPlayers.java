/*
 * Immutable pairing of a Team with its LinkPlayer list; the list reference is stored as passed.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

import java.util.List;

public final class TeamWithLinkPlayers {

    public final Team team;
    public final List<LinkPlayer> linkPlayers;

    public TeamWithLinkPlayers(Team team, List<LinkPlayer> linkPlayers) {
        this.team = team;
        this.linkPlayers = linkPlayers;
    }
}
