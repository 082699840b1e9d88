/*
 * Game information: id, title, subtitle and a count, with nested item and marker types.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

interface GameInfo2 {
    val id: String
    val title: String
    val subtitle: String
    val count: Int

    interface GameInfoItem {
        val name: String
    }

    interface GameInfoMarker
}

/**
 * Top-level names for the two nested types.
 */
typealias GameInfo2Item = GameInfo2.GameInfoItem

typealias GameInfo2Marker = GameInfo2.GameInfoMarker
