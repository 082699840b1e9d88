/*
 * Records a game-detail screen event: logEvent packs the tab, game style, game date and game
 * number into a GameDetailScreen and passes it to the static ScreenLogKt.log function.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import app.analytics.screen.GameDetailScreen;
import app.analytics.screen.ScreenLog;
import app.analytics.screen.ScreenLogKt;

public final class ActionLogUseCase {
    public final ScreenLog logger;

    public ActionLogUseCase(ScreenLog logger) {
        this.logger = logger;
    }

    public final void logEvent(int tab, int gameStyle, String gameDate, String gameNumber) {
        GameDetailScreen screenLog = new GameDetailScreen(
                tab,
                gameStyle,
                gameDate,
                gameNumber
        );
        ScreenLogKt.log(screenLog);
    }

}
