package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

/**
 * A game's catalog link: its text, id and URL, each as the game list gives it.
 */
class CatalogLink(
    val text: String?,
    val id: String?,
    val url: String?,
) : Serializable
