package jp.co.weltalin.yconnect.sso.update

import android.os.Bundle
import androidx.loader.app.LoaderManager
import app.account.ui.BaseLoginActivity
import app.secretstore.SecretStore
import app.tokenupdate.TokenUpdateCallbacks
import app.tokenupdate.TokenUpdateListener
import app.tokenupdate.TokenUpdateUtils
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.YJLoginException

/**
 * Updates the stored v1 tokens of every account to v2 (TokenUpdateLoader, through
 * TokenUpdateCallbacks), which ends the screen through a0. Nothing in the app starts it.
 */
class UpdateToV2TokenActivity : BaseLoginActivity(), TokenUpdateListener {

    /** The store whose "updated_to_v2_token" flag a successful update sets. */
    @JvmField
    val e: SecretStore = SecretStore.getInstance()

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.UPDATE_ZERO_TAP_LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callbacks = TokenUpdateCallbacks().apply {
            activity = this@UpdateToV2TokenActivity
            context = applicationContext
        }
        val args = Bundle().apply { putStringArrayList("updateList", e.getAccountIds(applicationContext) ?: ArrayList()) }
        LoaderManager.getInstance(this).initLoader(TokenUpdateUtils.LOADER_ID, args, callbacks)
    }

    /** The update has ended: handleLoginResult. */
    fun a0(serviceUrl: String?, showToast: Boolean, finish: Boolean) = handleLoginResult(serviceUrl, showToast, finish)

    override fun onRetry() {}

    override fun onLoginException(exception: YJLoginException) {}
}
