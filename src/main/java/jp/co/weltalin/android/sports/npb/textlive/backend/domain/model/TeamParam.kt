/*
 * Serializable team parameters, defaulting to id "0", empty names and a color int of 0.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import androidx.annotation.ColorInt

import java.io.Serializable

class TeamParam(
    val id: String = "0",
    val name: String = "",
    val minName: String = "",
    @ColorInt val color: Int = 0,
) : Serializable
