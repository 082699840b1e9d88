/*
 * Handles the button that starts FIDO setup. It disables the button for 1000 ms and sends the reg
 * link log. It then checks the network and launches FidoRegisterActivity with the fragment's
 * service_url argument through the hosting FidoPromotionActivity's registerLauncher.
 */
package fido.promotion

import android.content.Context
import android.os.Handler
import android.view.View
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.fido.FidoPromotionActivity
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity
import app.util3.NetworkUtil

class FidoPromotionSettingClickListener(private val fragment: FidoPromotionStartFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        //二度押し防止
        v.isEnabled = false
        Handler().postDelayed(ViewEnableRunnable(v), 1000)
        // 利用する(setting)ボタンを押した時のログ送信処理
        FidoPromotionStartFragment.sendLinkLog(FidoPromotionStartFragment.Companion.regLinkData)

        val context: Context = this.fragment.requireContext()

        // The link log is already sent by now, so an offline tap is still logged; registration is
        // not started and the dialog is shown under tag h.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ErrorDialogFragment.show(
                ((this.fragment).requireActivity()).supportFragmentManager, "h",
                ErrorDialogFragment.ErrorDialogConfig(
                    200, "ネットワークに接続したうえで再試行してください。", "ネットワークエラー"
                )
            )
            return
        }

        val arguments = this.fragment.arguments
        // Null when the fragment has no arguments or no service_url key; it goes to createIntent
        // unchanged.
        val url = arguments?.getString("service_url")
        val fidoRegisterIntent = FidoRegisterActivity.createIntent(context, url)

        val activity = fragment.requireActivity()
        // Only FidoPromotionActivity exposes registerLauncher; under any other host the intent is
        // built but never launched, and the pending runnable still re-enables the button.
        if (activity is FidoPromotionActivity) {
            activity.registerLauncher.launch(fidoRegisterIntent)
        }
    }
}
