package api.response;

import java.util.List;

/**
 * Pairs a team id with the PlayerEntry list for that team.
 */
public interface TeamRoster {

    List<PlayerEntry> getPlayerList();

    String getTeamId();
}
