/*
 * Live-link section; as a data class, its equality covers only the constructor fields.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

import java.io.Serializable

data class GameInfoLiveLink(
    val externalFlag: Boolean,
    val linkFlag: Boolean,
    val linkText: String,
    val permission: Int,
    val sec: String,
    val url: String,
) : GameInfoSection, Serializable {
    /**
     * True only when permission is 2.
     */
    val isOnlyPremium: Boolean
        get() = permission == 2
}
