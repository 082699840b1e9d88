package jp.co.weltalin.yconnect.sso

/** Silent login (prompt=none) in a hidden WebView; fails when the sign-in server needs the user. */
class ZeroTapLoginActivity : AuthorizationLoginActivity() {
    override val prompt: String = "none"

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.ZERO_TAP_LOGIN
}
