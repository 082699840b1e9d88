package jp.co.weltalin.yconnect.sso

import android.content.Context

import app.account.ui.ToggleViewModel
import jp.co.weltalin.yconnect.sso.fido.FidoUtil

import util.TextUtils2

/**
 * FIDOによる認証が可能か
 */
suspend fun mayVerifyForFidoAvailable(
    context: Context,
    state: ToggleViewModel
) {
    val mayVerifyAvailable = FidoUtil.mayVerifyAvailable(context)
    // The result goes to logoutState, so observers of that field receive it.
    TextUtils2.postSuccess(state.logoutState, mayVerifyAvailable)
}
