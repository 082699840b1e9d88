package jp.co.weltalin.yconnect.sso

/** Login that lets the user choose the account (prompt=select_account), then shows EXTRA_SERVICE_URL. */
class SelectAccountLoginActivity : AuthorizationLoginActivity() {
    override val prompt: String = "select_account"

    override val serviceUrl: String?
        get() = intent.getStringExtra("jp.co.weltalin.yconnect.EXTRA_SERVICE_URL")

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.SELECT_ACCOUNT_LOGIN
}
