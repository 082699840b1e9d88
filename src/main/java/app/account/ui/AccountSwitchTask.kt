/*
 * Switches to the account with the given id on whatever thread runs it, reporting through the view
 * model's switch result LiveData: loading first, then success once viewModel.switchAccount
 * returns, or an error carrying the exception. In between, it checks the id, loads the stored ID
 * token and shared nonce, reads the client id and builds a switch-account SsoLoginRequest from
 * them.
 */
package app.account.ui

import app.auth.idtoken.IdToken
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import app.login2.SsoLoginRequest
import util.TextUtils2

class AccountSwitchTask(
    val viewModel: SwitchAccountViewModel,
    val yid: String?
) : Runnable {
    override fun run() {
        val loginManager = viewModel.loginManager
        val store = viewModel.store
        val switchResult = viewModel.switchResultLiveData
        // Posted before the try, so observers see loading even when validation fails at once.
        TextUtils2.postLoading(switchResult) //処理開始
        try {
            //yidのバリデーションチェック
            if (this.yid == null || yid.isBlank()) {
                throw Exception("yid is null or empty or consists solely of whitespace characters")
            }
            //IDトークンを取得
            val idToken = store.getAccessToken(viewModel.getApplication(), yid)
            if (idToken == null) {
                throw Exception("IdToken is null")
            }

            //snonceを取得
            val sharedNonce = store.getSharedNonce(viewModel.getApplication())
            if (sharedNonce == null) {
                throw Exception("snonce is null")
            }
            val customUriScheme = loginManager.d()
            val clientId = loginManager.c()
            if (clientId == null) {
                throw Exception("ClientId is null")
            }
            YJLoginManager.c

            // snonce方式で、SsoLoginRequestのインスタンス化
            val ssoLoginRequest = SsoLoginRequest(
                idToken
                , sharedNonce
                , "suggest"
                , customUriScheme
                , clientId
                , "6.11.0"
                , SSOLoginTypeDetail.SWITCH_ACCOUNT
                , IdToken(idToken).apiVersion
            )

            //アカウント切り替えの為の個別処理
            viewModel.switchAccount(yid, ssoLoginRequest)

            //処理終了
            TextUtils2.postSuccess(switchResult, Unit)

        } catch (e: Exception) {
            //処理終了
            TextUtils2.postError(switchResult, e)
        }
    }
}
