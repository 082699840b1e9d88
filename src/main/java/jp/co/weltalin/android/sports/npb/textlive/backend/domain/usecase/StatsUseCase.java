/*
 * Holds the ScreenLog given at construction in a public final field, and has no methods.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import app.analytics.screen.ScreenLog;

public final class StatsUseCase {

    public final ScreenLog logger;

    public StatsUseCase(ScreenLog logger) {
        this.logger = logger;
    }
}
