package jp.co.weltalin.yconnect.sso

import android.content.Context

import app.account.ui.ToggleViewModel

import util.TextUtils2

suspend fun shouldDisPlayFidoPromotion(
    context: Context,
    state: ToggleViewModel
) {
    val shouldDisPlayFidoPromotion: Boolean = false // FIDO (Play services FIDO2, fido.FidoUtil) is not built
    // The result goes to loginState, so observers of that field receive it.
    TextUtils2.postSuccess(state.loginState, shouldDisPlayFidoPromotion)
}
