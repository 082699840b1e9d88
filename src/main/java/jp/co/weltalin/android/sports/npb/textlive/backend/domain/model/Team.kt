/*
 * A Serializable team record with an id, a full name, a short name and a color int.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class Team(
    val id: String,
    val name: String,
    val nameOne: String,
    val color: Int,
) : Serializable
