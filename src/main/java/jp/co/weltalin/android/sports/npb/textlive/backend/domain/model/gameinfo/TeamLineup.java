package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo;

import java.util.List;

public interface TeamLineup {

    String getId();

    Team2 getHomeTeam();
    Team2 getAwayTeam();

    /**
     * Home and away teams share this type; each carries its own player list.
     */
    interface Team2 {
        String getId();
        List<Player2> getPlayerList();
    }

    interface Player2 {
        String getId();
        String getName();
        String getPositionName();
        int getBattingType();
    }

}
