/*
 * Serializable holder of four optional dialog texts, which DeleteIdActivity reads from its intent
 * extras.
 */
package jp.co.weltalin.yconnect.sso

import java.io.Serializable

internal data class DeleteIdBlockLoginDialogInfo(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonTitle: String? = null,
    val negativeButtonTitle: String? = null
) : Serializable {
    companion object
}
