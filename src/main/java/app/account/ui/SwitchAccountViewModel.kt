/*
 * Switches the current account by exchanging an SSO redirect for session cookies and storing them.
 * switchAccount blocks and is meant for a worker thread. IOExceptions become NETWORK_ERROR, empty
 * responses SYSTEM_SERVER_ERROR, and error redirects NEED_RELOGIN_ERROR or SYSTEM_SERVER_ERROR.
 * Nothing is written until both network steps succeed, so a failed switch leaves the stored
 * account id and cookies unchanged.
 */
package app.account.ui

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.secretstore.SecretStore
import app.login2.SsoLoginRequest
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.SwitchAccountError
import jp.co.weltalin.yconnect.sso.SwitchAccountException
import prefs.AccountPrefs
import resource.OnceEvent
import resource.Resource
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** アカウント切り替えを行う ViewModel。 */
class SwitchAccountViewModel(app: Application) : AndroidViewModel(app) {

    private val _switchResult = MutableLiveData<OnceEvent<Resource<Unit>>>()
    val switchResultLiveData: MutableLiveData<OnceEvent<Resource<Unit>>> = _switchResult

    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()
    internal val store: SecretStore = SecretStore.getInstance()
    internal val loginManager: YJLoginManager = YJLoginManager.getInstance()

    @Throws(Exception::class)
    @WorkerThread
    fun switchAccount(accountId: String, ssoLoginRequest: SsoLoginRequest) {
        val redirectUrl = try {
            ssoLoginRequest.requestRedirectUrl()
        } catch (e: IOException) {
            throw SwitchAccountException(SwitchAccountError.NETWORK_ERROR)
        }

        if (redirectUrl.isNullOrEmpty()) {
            throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }
        if (SsoLoginRequest.isErrorUrl(redirectUrl)) {
            val errorCode = SsoLoginRequest.extractCode(redirectUrl)
            // A missing code defaults to 11000, so only a numeric code below 11000 asks for
            // re-login. For example, 10001 gives NEED_RELOGIN_ERROR, while 11000, 12000 or no code
            // give SYSTEM_SERVER_ERROR. A non-numeric code makes toInt throw
            // NumberFormatException.
            if (errorCode?.toInt()?: 11000 < 11000) {
                throw SwitchAccountException(SwitchAccountError.NEED_RELOGIN_ERROR)
            } else {
                throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
            }
        }
        val cookieHeader = AccountPrefs.getCookieHeader(getApplication())
        val cookies = try {
            ssoLoginRequest.fetchCookies(redirectUrl, cookieHeader)
        } catch(e: IOException) {
            throw SwitchAccountException(SwitchAccountError.NETWORK_ERROR)
        }
        if (cookies.isNullOrEmpty()) {
            throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }

        // The account id is saved before the cookies, and both writes happen only after every
        // check above has passed.
        SecretStore.getInstance().saveCurrentAccountId(getApplication(), accountId)
        AccountPrefs.saveAccounts(getApplication(), cookies)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the executor from accepting new work when the ViewModel is cleared; tasks already
        // queued may still finish.
        executor.shutdown()
    }

    companion object
}
