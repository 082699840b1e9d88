/*
 * Supplies a cookie-manager listener whose start and success callbacks are empty. It also holds a
 * null-safe conversion from LinkInfo to GameListViewLink, which toTextLink delegates to, and a
 * check that the first entries of an array are non-null.
 */
package app.util2

import app.error.codes.GameListViewLink
import app.gamelist.LinkInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerErrorInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerListener
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils

class EiCookieListener : CustomLogEICookieManagerListener {
    override fun onGenerateStart() {}
    override fun onGenerateFail(errorInfo: CustomLogEICookieManagerErrorInfo) {
        errorInfo.errorMessage
        DeliveryUtils.DEFAULT_TIMEOUT
        errorInfo.errorCode
    }

    override fun onGenerateSuccess() {}

    fun toTextLink(link: LinkInfo?): GameListViewLink? = link.toTextLink()
}

fun checkNoNullElements(count: Int, array: Array<out Any?>) {
    for (index in 0 until count) {
        // Only the first count entries are checked, and a count larger than the array throws
        // ArrayIndexOutOfBoundsException. The first null found is reported by its index.
        if (array[index] == null) {
            throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
        }
    }
}

fun LinkInfo?.toTextLink() : GameListViewLink? {
    if (this == null) return null
    val text = this.text
    // A link is built only when both text and url are non-empty, and every other case ends in
    // null.
    if (!text.isNullOrEmpty()) {
        val url = this.url
        if (!url.isNullOrEmpty()) {
            return GameListViewLink(text, url)
        }
    }
    DeliveryUtils.DEFAULT_TIMEOUT
    return null
}
