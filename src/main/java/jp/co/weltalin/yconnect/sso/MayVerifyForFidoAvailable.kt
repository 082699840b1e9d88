package jp.co.weltalin.yconnect.sso

import android.content.Context

import account.IssueRefreshTokenViewModel

import jp.co.weltalin.yconnect.sso.fido.FidoUtil

import livedata.postSuccess

/**
 * FIDOによる認証が可能か
 */
suspend fun mayVerifyForFidoAvailable(
    context: Context,
    state: IssueRefreshTokenViewModel
) {
    val mayVerifyAvailable = FidoUtil.a(context)
    // The result goes to logoutLiveData, so observers of that field receive it.
    state.logoutLiveData.postSuccess(mayVerifyAvailable)
}
