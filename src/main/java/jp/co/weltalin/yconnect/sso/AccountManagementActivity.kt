package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.analytics.LogEntry
import app.analytics.LogParams
import app.account.ui.ErrorDialogResultCallback
import app.account.ui.FidoRegisterResultCallback
import clicklisteners.DispatchRunnable
import jp.co.weltalin.yconnect.YJLoginManager
import resultcallbacks.LoginResultCallback

/**
 * アカウント管理画面。アカウント管理ページ(AccountManagementWebActivity)とヘルプを開き、FIDOを登録する。
 * The taps are handled by MultiActionClickListener, SupportLinkClickListener and FidoRegisterClickListener.
 */
class AccountManagementActivity : AppCompatActivity() {

    /** Starts AccountManagementWebActivity; a cancelled result asks whether to refresh the settings. */
    val g: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ErrorDialogResultCallback(this))

    /** Starts FidoRegisterActivity (the FIDO button); LoginResultCallback handles its LoginResult. */
    val d: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this))

    /** Starts the browser re-login (g0); an OK result starts the FIDO registration again. */
    private val reLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FidoRegisterResultCallback(this))

    /** The registration failed: the generic retry dialog. */
    fun e0() = ErrorDialogFragment.show(supportFragmentManager, "AccountManagementActivity",
        ErrorDialogFragment.ErrorDialogConfig(200, "しばらくたってから、もう一度お試しください。", "登録できませんでした"))

    /** The registration succeeded: the account management page shows the latest settings. */
    fun f0() = g.launch(Intent(applicationContext, AccountManagementWebActivity::class.java))

    /** The sign-in cookie is no longer valid: re-authenticate in the browser, then register again. */
    fun g0() = reLoginLauncher.launch(
        IssueRefreshTokenActivity.createIntent(applicationContext, null, true, false, "login", false))

    /**
     * リンクタップ時に、ログをSDKのログマネージャーへ渡す。Only the first entry (slk, pos) of the
     * params is sent; nothing is sent without a manager, a name or a complete first entry.
     */
    fun b0(linkData: LogParams) {
        val yLogManager = YJLoginManager.getInstance().h() ?: return
        val name = linkData.name ?: return
        val entry = linkData.entries.firstOrNull() as LogEntry? ?: return
        yLogManager.onLoginEvent(name, entry.key ?: return, entry.value ?: return)
    }

    companion object {
        /** Link log of the FIDO button. */
        @JvmField
        val i: LogParams = LogParams("contents").apply { addParam("fido", "0") }

        /** Link log of the account management page link. */
        @JvmField
        val j: LogParams = LogParams("contents").apply { addParam("setting", "0") }

        /** Link log of the help link. */
        @JvmField
        val w: LogParams = LogParams("contents").apply { addParam("help", "0") }

        /** Disables the tapped view for a second, so a double tap does not open two screens. */
        @JvmStatic
        fun a0(view: View) {
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(view, 1), 1000L)
        }
    }
}
