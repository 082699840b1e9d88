package jp.co.weltalin.yconnect.sso

/** Interactive login (menu login, in-app login links). */
class OneTapLoginViewActivity : AuthorizationLoginActivity() {
    override val prompt: String = ""

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.LOGIN
}
