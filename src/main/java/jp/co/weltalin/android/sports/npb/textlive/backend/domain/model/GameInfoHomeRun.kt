/*
 * Holds the home and visitor team data, each as TeamWithLinkPlayers, as one game-info section.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoSection

data class GameInfoHomeRun(val home: TeamWithLinkPlayers, val visitor: TeamWithLinkPlayers) : GameInfoSection
