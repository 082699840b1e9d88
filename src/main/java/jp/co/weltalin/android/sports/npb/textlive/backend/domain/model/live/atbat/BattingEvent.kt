package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.atbat

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BattingResultType

/**
 * One at-bat as the batting result row shows it: a title, a subtitle and the result type that
 * colours the subtitle.
 */
open class BattingEvent internal constructor(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField internal val atBatResult: BattingResultType,
)
