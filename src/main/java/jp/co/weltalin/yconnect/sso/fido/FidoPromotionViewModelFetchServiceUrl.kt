/*
 * Posts loading and asks FidoRepository to continue authorization from the session tokens. It then
 * posts the service URL, or a FidoPromotionException if anything is thrown.
 */
package jp.co.weltalin.yconnect.sso.fido

import util.TextUtils2.postError
import util.TextUtils2.postLoading
import util.TextUtils2.postSuccess
import fido.promotion.FidoPromotionViewModel

internal suspend fun FidoPromotionViewModel.fetchServiceUrl(
    accessToken: String,
    refreshToken: String,
    clientId: String,
    redirectUri: String
) {
    postLoading(resultMutableLiveData)
    val response = try {
        FidoRepository.continueAuthorizationFromSession(accessToken, refreshToken, clientId, redirectUri)
    } catch (e: Throwable) {
        postError(resultMutableLiveData, FidoPromotionException())
        return
    }
    // A null service URL is posted as an empty-string success, not as an error.
    postSuccess(resultMutableLiveData, response.serviceUrl ?: "")
}
