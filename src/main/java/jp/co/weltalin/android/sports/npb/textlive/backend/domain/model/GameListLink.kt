package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

/**
 * The link shown under a game's detail: its text and the URL it opens.
 */
class GameListLink(
    val text: String,
    val url: String,
) : Serializable
