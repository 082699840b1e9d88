/*
 * Holds an MVP button's label and whether it is enabled.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

data class MvpButtonStatus(
    val text: String,
    val enable: Boolean,
)
