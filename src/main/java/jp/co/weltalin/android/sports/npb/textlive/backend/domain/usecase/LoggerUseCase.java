package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import app.analytics.screen.ScreenLogKt;

/**
 * Holds only the injected screen logger and defines no operations.
 */
public final class LoggerUseCase {

    public final ScreenLogKt logger;

    public LoggerUseCase(ScreenLogKt logger) {
        this.logger = logger;
    }

}
