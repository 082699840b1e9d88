/*
 * Pairs a nullable link URL with a nullable thumbnail and is Serializable.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class OtherMediaLink(val url: String?, val thumbnail: String?) : Serializable
