/*
 * Abstract serializable base for player models, each with an optional id, a display name and a
 * team id.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

abstract class BasePlayer(
    val id: String?,
    val name: String,
    val teamId: String
) : Serializable {

    /**
     * A player is a link exactly when id is non-null, so an empty-string id still counts as a
     * link.
     */
    fun isPlayerLink(): Boolean {
        return id != null
    }
}
