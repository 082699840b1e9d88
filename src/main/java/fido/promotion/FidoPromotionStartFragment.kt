/*
 * Shows the first FIDO promotion screen. On view creation it hands both link parameter sets to the
 * login manager together with the result of YConnectUlt.b for the promotion, fido_promo and new
 * strings. It then attaches the setting and cancel listeners. Those listeners call back into
 * sendLinkLog, which forwards one link's name, key and value to the manager. The companion
 * parameter objects are shared by the fragment and both listeners.
 */
package fido.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.LogEntry
import app.analytics.LogParams
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.YConnectUlt

class FidoPromotionStartFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.appsso_fragment_fido_promotion_start, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val yLogManager = YJLoginManager.getInstance().h()

        // A null result from h() skips the notification; the buttons are wired regardless.
        if(yLogManager != null) {
            yLogManager.onNotification(
                listOf(regLinkData, closeLinkData),
                YConnectUlt.b(
                    YJLoginManager.o(requireContext()),
                    "promotion",
                    "fido_promo",
                    "new"
                )
            )
        }

        val settingButton: Button = requireView().findViewById(R.id.appsso_promotion_setting)
        settingButton.setOnClickListener(FidoPromotionSettingClickListener(this))

        // The cancel control is a TextView, not a Button, so it is looked up with that type.
        val cancelButton: TextView = requireView().findViewById(R.id.appsso_promotion_cancel)
        cancelButton.setOnClickListener(FidoPromotionCancelClickListener(this))
    }

    companion object {
        /**
         * Each object is created once in the companion and reused for every notification and tap.
         */
        val regLinkData: LogParams = LogParams("contents").apply { addParam("reg", "0") }
        val closeLinkData: LogParams = LogParams("contents").apply { addParam("close", "0") }

        /**
         * リンクタップ時に、ログをSDKのログマネージャーへ渡すメソッド
         *
         * @param linkData ログ情報
         */
        fun sendLinkLog(linkData: LogParams) {
            // With no manager, the tap is simply not logged.
            val yLogManager = YJLoginManager.getInstance().h()
            if(yLogManager == null) {
                return
            }
            val name = linkData.name ?: return
            // Entries must be non-empty and hold a LogEntry first: first() throws on an empty
            // collection, and the cast throws for any other type. Only the first entry is sent;
            // later ones are ignored.
            val slk = (linkData.entries.first() as LogEntry).key ?: return
            val pos = (linkData.entries.first() as LogEntry).value ?: return
            // A null name, key or value has already returned above, so the manager only gets
            // non-null strings.
            yLogManager.onLoginEvent(name, slk, pos)
        }
    }
}
