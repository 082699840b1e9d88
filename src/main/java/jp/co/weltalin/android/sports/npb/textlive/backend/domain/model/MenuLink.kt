/*
 * Open, serializable menu entry made of id, title, url, clModule and clLink. It can report whether
 * its id is exactly "news" and whether any of its required strings is empty.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import android.text.TextUtils
import java.io.Serializable

open class MenuLink(
    val id: String,
    val title: String,
    val url: String,
    val clModule: String,
    val clLink: String
) : Serializable {

    fun isNews(): Boolean {
        return id == "news"
    }

    /**
     * clModule is not checked here. TextUtils.isEmpty treats both null and "" as empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(url) || TextUtils.isEmpty(clLink)
    }
}
