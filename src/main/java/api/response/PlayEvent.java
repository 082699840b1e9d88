/*
 * Immutable value for one play in a game, built either by its constructor or by Gson, which fills
 * each field from the JSON key named in its SerializedName annotation. Every value, counts
 * included, is held as a String exactly as received, and the getters hand it back unchanged, so
 * any parsing to numbers is left to callers.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public final class PlayEvent implements ApiResponse {

    @SerializedName("Hit")
    private final String hit;

    @SerializedName("HitAgainst")
    private final String hitAgainst;

    /**
     * The JSON key "Homerun" is one word, while the field and getter spell it homeRun.
     */
    @SerializedName("Homerun")
    private final String homeRun;

    @SerializedName("Id")
    private final String id;

    @SerializedName("Inning")
    private final String inning;

    @SerializedName("PlayerId")
    private final String playerId;

    /**
     * This field maps the JSON key "Name", not "PlayerName", so a renamed field must keep this
     * annotation.
     */
    @SerializedName("Name")
    private final String playerName;

    @SerializedName("PointLost")
    private final String pointLost;

    @SerializedName("Rbi")
    private final String rbi;

    @SerializedName("Reason")
    private final String reason;

    @SerializedName("StolenBase")
    private final String stolenBase;

    @SerializedName("Strikeout")
    private final String strikeout;

    @SerializedName("TeamId")
    private final String teamId;

    /**
     * The argument order differs from the field order: id comes first, and playerName comes before
     * playerId, so positional calls must follow this signature rather than the field list. No
     * value is checked, so null arguments stay null and their getters return null.
     */
    public PlayEvent(final String $id, final String $hit, final String $hitAgainst,
                     final String $homeRun, final String $inning, final String $playerName,
                     final String $playerId, final String $pointLost, final String $rbi,
                     final String $reason, final String $stolenBase, final String $strikeout,
                     final String $teamId) {
        this.id = $id;
        this.hit = $hit;
        this.hitAgainst = $hitAgainst;
        this.homeRun = $homeRun;
        this.inning = $inning;
        this.playerName = $playerName;
        this.playerId = $playerId;
        this.pointLost = $pointLost;
        this.rbi = $rbi;
        this.reason = $reason;
        this.stolenBase = $stolenBase;
        this.strikeout = $strikeout;
        this.teamId = $teamId;
    }

    public final String getHit() {
        return this.hit;
    }

    public final String getHitAgainst() {
        return this.hitAgainst;
    }

    public final String getHomeRun() {
        return this.homeRun;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInning() {
        return this.inning;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final String getPlayerName() {
        return this.playerName;
    }

    public final String getPointLost() {
        return this.pointLost;
    }

    public final String getRbi() {
        return this.rbi;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getStolenBase() {
        return this.stolenBase;
    }

    public final String getStrikeout() {
        return this.strikeout;
    }

    public final String getTeamId() {
        return this.teamId;
    }
}
