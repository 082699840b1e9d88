/*
 * Blocks until fragment.dataLatch.await() returns, then records the view log event; cancelling the
 * coroutine interrupts the wait.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import events.ViewLogEvent
import kotlinx.coroutines.runInterruptible

internal suspend fun registerViewLogAsync(fragment: GameInfoFragment, event: ViewLogEvent) {
    runInterruptible { fragment.dataLatch.await() }
    fragment.addViewLogEvent(event)
}
