/*
 * MVP vote screen record for analytics with a fixed screen name and id type; contentId combines
 * season, game number and player.
 */
package app.analytics.screen;

final public class MvpVoteScreen implements AnalyticsScreenItem {
	
	final public String playerId;
	final public String seasonId;
	final public int gameNumber;
	
	public MvpVoteScreen(int gameNumber, String playerId, String seasonId) {
		
		this.playerId = playerId;
		this.seasonId = seasonId;
		this.gameNumber = gameNumber;
	}
	
	final public String contentId() {
		// A null field prints as "null": season "s", number 5 and a null player give "s:5:null".
		return seasonId + ":" + gameNumber + ":" + playerId;
	}
	
	final public String idType() {
		return "sportsnavi_baseball_app";
	}
	
	final public boolean noPv() {
		return false;
	}
	
	final public String screenName() {
		return "vote-mvp";
	}
}
