package jp.co.weltalin.yconnect.sso

import android.content.Context

import app.account.ui.ToggleViewModel

import util.TextUtils2

/**
 * FIDOによる認証が可能か
 */
suspend fun mayVerifyForFidoAvailable(
    context: Context,
    state: ToggleViewModel
) {
    val mayVerifyAvailable = false // FIDO (Play services FIDO2, fido.FidoUtil) is not built
    // The result goes to logoutState, so observers of that field receive it.
    TextUtils2.postSuccess(state.logoutState, mayVerifyAvailable)
}
