/*
 * Logs a replay detail event: postEvent wraps number, gameId and genreId in a ReplayDetailLogger
 * and passes it to the ScreenLog.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import app.analytics.screen.ScreenLog
import app.analytics.screen.ReplayDetailLogger

class SendEventUseCase(private val notifier: ScreenLog) {
    fun postEvent(number: Int, gameId: String, genreId: String) {
        notifier.log(ReplayDetailLogger(number, gameId, genreId))
    }
}
