package jp.co.weltalin.yconnect.sso

import android.content.Context

import account.IssueRefreshTokenViewModel

import jp.co.weltalin.yconnect.sso.fido.FidoUtil

import livedata.postSuccess

suspend fun shouldDisPlayFidoPromotion(
    context: Context,
    state: IssueRefreshTokenViewModel
) {
    val shouldDisPlayFidoPromotion: Boolean = FidoUtil.b(context)
    // The result goes to loginLiveData, so observers of that field receive it.
    state.loginLiveData.postSuccess(shouldDisPlayFidoPromotion)
}
