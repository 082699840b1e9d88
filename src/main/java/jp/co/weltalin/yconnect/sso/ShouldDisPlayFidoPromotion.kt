package jp.co.weltalin.yconnect.sso

import android.content.Context

import app.account.ui.ToggleViewModel
import jp.co.weltalin.yconnect.sso.fido.FidoUtil

import util.TextUtils2

suspend fun shouldDisPlayFidoPromotion(
    context: Context,
    state: ToggleViewModel
) {
    val shouldDisPlayFidoPromotion: Boolean = FidoUtil.shouldDisplayPromotion(context)
    // The result goes to loginState, so observers of that field receive it.
    TextUtils2.postSuccess(state.loginState, shouldDisPlayFidoPromotion)
}
