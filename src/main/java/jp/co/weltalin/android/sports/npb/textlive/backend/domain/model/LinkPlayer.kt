/*
 * Player with an extra text value that defaults to an empty string. Whether it links still depends
 * only on the id passed to BasePlayer.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

class LinkPlayer(id: String?, name: String, teamId: String, val text: String = "") :
    BasePlayer(
        id,
        name,
        teamId
    )
