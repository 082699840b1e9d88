/*
 * Records a stats screen event: logMessage wraps the player id, game date and game number in a
 * StatsScreen and passes it to the static ScreenLogKt.log function.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import app.analytics.screen.ScreenLog;
import app.analytics.screen.ScreenLogKt;
import app.analytics.screen.StatsScreen;

public final class EventLogUseCase {

    public final ScreenLog logger;

    public EventLogUseCase(ScreenLog logger) {
        this.logger = logger;
    }

    public final void logMessage(int playerId, String gameDate, String gameNumber) {
        final StatsScreen screenLog = new StatsScreen(playerId, gameDate, gameNumber);
        ScreenLogKt.log(screenLog);
    }

}
