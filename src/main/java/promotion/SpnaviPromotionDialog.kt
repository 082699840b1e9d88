package promotion

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.textlive.binding.DeeplinkHelper
import events.OpenExternalUrl
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore
import org.greenrobot.eventbus.EventBus

/**
 * Promotion of the news app, shown instead of opening a news link (argument "params_url") now and
 * then. OK opens the genre's tab in the news app, or its install page when it is missing; cancel
 * opens the link in the in-app browser as usual.
 */
abstract class SpnaviPromotionDialog(private val tabId: SpnaviDeeplinkDataStore.Tab.Id) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = arguments?.getString("params_url")
        return AlertDialog.Builder(requireActivity())
            .setPositiveButton(R.string.dialog_btn_ok) { _, _ ->
                // アプリがあれば該当タブ、なければインストールページを開く
                val activity = requireActivity()
                if (DeeplinkHelper.isNewsAppInstalled(activity)) {
                    DeeplinkHelper.openTab(activity, tabId)
                } else {
                    DeeplinkHelper.openUrl(activity, "https://app.adjust.com/TRACKER_TOKEN")
                }
            }
            .setNegativeButton(R.string.dialog_btn_cancel) { _, _ ->
                if (!url.isNullOrEmpty()) {
                    EventBus.getDefault().post(OpenExternalUrl(url))
                }
            }
            .create()
    }

    class MlbDialog : SpnaviPromotionDialog(SpnaviDeeplinkDataStore.Tab.Id.MLB)
    class HsbDialog : SpnaviPromotionDialog(SpnaviDeeplinkDataStore.Tab.Id.HSB)
    class BaseballJapanDialog : SpnaviPromotionDialog(SpnaviDeeplinkDataStore.Tab.Id.BASEBALL_JAPAN)
    class WbcDialog : SpnaviPromotionDialog(SpnaviDeeplinkDataStore.Tab.Id.WBC)
    class DefaultDialog : SpnaviPromotionDialog(SpnaviDeeplinkDataStore.Tab.Id.TOP)
}
