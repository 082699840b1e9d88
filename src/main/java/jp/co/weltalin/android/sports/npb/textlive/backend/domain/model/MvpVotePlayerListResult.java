/*
 * Serializable MVP vote player list: vote and summary status codes and a last update time, plus
 * home and visitor teams, each with an id, name and players carrying vote count, ranking and
 * ratios.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

import java.io.Serializable;
import java.util.List;

public class MvpVotePlayerListResult implements Serializable {

    public int voteStatus;
    public int summaryStatus;
    public String lastUpdateTime;
    public Team home;
    public Team visitor;

    public static class Team implements Serializable {
        public String id;
        public String name;
        public List<Player> playerList;
    }

    public static class Player implements Serializable {
        public int id;
        public String name;
        public int maximumRatio;
        public String totalRatio;
        public int ranking;
        public int voteCount;
    }
}
