package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import app.analytics.screen.ScreenLogKt;

/**
 * Holds the injected screen logger and nothing else.
 */
public final class StatsUseCase {

    public final ScreenLogKt logger;

    public StatsUseCase(ScreenLogKt logger) {
        this.logger = logger;
    }
}
