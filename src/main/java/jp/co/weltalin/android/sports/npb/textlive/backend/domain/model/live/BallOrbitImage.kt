/*
 * Serializable wrapper for one drawable name, so it can ride inside serialized replay details.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

data class BallOrbitImage(
    val drawableName: String
) : Serializable
