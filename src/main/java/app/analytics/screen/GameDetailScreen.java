/*
 * Game detail screen record for analytics; fields are set once, contentId joins three of them and
 * screenName is chosen from pageKind.
 */
package app.analytics.screen;

final public class GameDetailScreen implements AnalyticsScreenItem {
	
	final public String gameDate;
	final public String gameId;
	final public int gameNumber;
	final public int pageKind;
	
	public GameDetailScreen(int pageKind, int gameNumber, String gameId, String gameDate) {
		this.pageKind = pageKind;
		this.gameId = gameId;
		this.gameDate = gameDate;
		this.gameNumber = gameNumber;
	}
	
	final public String contentId() {
		// Parts are joined with colons in date, number, id order, so date "d", number 3 and id "g"
		// give "d:3:g".
		return gameDate + ":" + gameNumber + ":" + gameId;
	}
	
	final public String idType() {
		return "sportsnavi_baseball_app";
	}
	
	final public boolean noPv() {
		return false;
	}
	
	final public String screenName() {
		int page = pageKind;
		String detailGame;
		// Values 1 to 4 give top, score, text and stats; any other value, such as 0, falls back to
		// "detail-game".
		if (page != 1) {
			if (page != 2) {
				if (page != 3) {
					if (page != 4) {
						detailGame = "detail-game";
					} else {
						detailGame = "detail-game-stats";
					}
				} else {
					detailGame = "detail-game-text";
				}
			} else {
				detailGame = "detail-game-score";
			}
		} else {
			detailGame = "detail-game-top";
		}
		return detailGame;
	}
}
