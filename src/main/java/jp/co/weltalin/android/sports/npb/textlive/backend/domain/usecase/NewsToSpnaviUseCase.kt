/*
 * Decides how to open Spnavi when asked, and reports the decision by posting exactly one EventBus
 * event. If the news app is installed and its data switch is on, it requests an in-app move. If
 * both the news-app and premium switches are off, it opens spnaviUrl directly. Otherwise it counts
 * visits in shared preferences and shows a promotion dialog on every twentieth visit, starting
 * with the first.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import android.content.Context
import androidx.preference.PreferenceManager
import app.textlive.binding.DeeplinkHelper
import events.OpenExternalUrl
import events.ShouldMoveSpnavi
import events.ShouldShowSpnaviPromotionDialog
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.EmptyResult
import org.greenrobot.eventbus.EventBus

class NewsToSpnaviUseCase(
    val repository: EmptyResult,
    val tabId: SpnaviDeeplinkDataStore.Tab.Id
) {
    enum class FROM {
        SLIDE_MENU, TOOLBAR,
    }

    /**
     * from is forwarded only in ShouldMoveSpnavi, and it can be set before each call.
     */
    var from: FROM = FROM.SLIDE_MENU
    /**
     * spnaviUrl is the target for both the direct OpenExternalUrl event and the promotion dialog.
     */
    var spnaviUrl: String =
        "https://sports.example/contents/10961"

    /**
     * A null context returns at once, and no event is posted.
     */
    fun openSpnavi(context: Context?) {
        context ?: return
        if (DeeplinkHelper.isNewsAppInstalled(context)) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_newsapp_data_switch), false).let {
                    if (it) {
                        EventBus.getDefault().post(ShouldMoveSpnavi(tabId, from))
                        return@openSpnavi
                    }
                }
        }
        // The premium switch defaults to true, so it counts as off only once it has been saved as
        // false; reaching this point with the news-app switch on means the news app is not
        // installed, and that case falls through to counting.
        if (!PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_newsapp_data_switch), false)
            &&
            !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_premium_data_switch), true)
        ) {
            EventBus.getDefault().post(OpenExternalUrl(spnaviUrl))
            return@openSpnavi
        }

        // 表示回数を数え、20回に1回はプロモーションダイアログを表示する
        val count = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.pref_premium_data_shown_count), 0).inc()
        // apply updates the in-memory preferences at once, so the read just below already sees the
        // new count.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.pref_premium_data_shown_count), count).apply()
        // Example: counts 1, 21 and 41 show the dialog, while counts 2 to 20 open the URL
        // directly.
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt(
                context.getString(
                    R.string.pref_premium_data_shown_count
                ), 0) % 20 == 1) {
            EventBus.getDefault().post(ShouldShowSpnaviPromotionDialog(spnaviUrl, tabId))
        } else {
            EventBus.getDefault().post(OpenExternalUrl(spnaviUrl))
        }
    }
}
