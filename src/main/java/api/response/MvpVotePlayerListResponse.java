/*
 * Gson maps the vote player list JSON onto these nested classes: ResultSet holds Result, which
 * holds the game's vote state plus a home team and a visitor team, each with its team and player
 * list. Fields are public and filled by key through @SerializedName, so a key missing from the
 * JSON leaves an object null and a number 0.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MVP 投票の選手一覧 API のレスポンス。
 */
public final class MvpVotePlayerListResponse {

    @SerializedName("ResultSet")
    public ResultSet resultSet;

    public static final class ResultSet {
        @SerializedName("Result")
        public ResultNode result;
    }

    public static final class ResultNode {
        @SerializedName("Game")
        public GameNode game;
        @SerializedName("Home")
        public TeamNode home;
        @SerializedName("Visitor")
        public TeamNode visitor;
    }

    public static final class GameNode {
        @SerializedName("voteStatus")
        public int voteStatus;
        @SerializedName("summaryStatus")
        public int summaryStatus;
        @SerializedName("lastUpdateTime")
        public String lastUpdateTime;
    }

    public static final class TeamNode {
        @SerializedName("Team")
        public Team team;
        /**
         * Null when the Player key is absent, and an empty list for an empty array.
         */
        @SerializedName("Player")
        public List<PlayerNode> playerList;
    }

    public static final class Team {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }

    public static final class PlayerNode {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("ranking")
        public int ranking;
        @SerializedName("voteCount")
        public int voteCount;
        @SerializedName("totalRatio")
        public String totalRatio;
        @SerializedName("maximumRatio")
        public int maximumRatio;
    }
}
