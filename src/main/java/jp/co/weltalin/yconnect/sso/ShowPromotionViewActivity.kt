package jp.co.weltalin.yconnect.sso

/** Login started from the login promotion. */
class ShowPromotionViewActivity : AuthorizationLoginActivity() {
    override val prompt: String = ""

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.PROMOTION_LOGIN
}
