/*
 * Handles a click according to the kind code, which decides both the action and the type the
 * untyped target is cast to. Kind 1 reads a NativeAdData from the view tag and routes its landing
 * URL: in GameLiveReplayActivity it posts an OpenWebUrl event, and elsewhere it goes through
 * UrlOpener. Kinds other than 0 and 1 call a0 and b0 on an AccountManagementActivity, then open a
 * fixed support article with an ACTION_VIEW intent.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.data.NativeAdData
import org.greenrobot.eventbus.EventBus
import events.OpenWebUrl
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveReplayActivity
import jp.co.weltalin.yconnect.sso.AccountManagementActivity

class SupportLinkClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adLayoutHolder = target as AdLayoutHolder
                throw NullPointerException()
            }
            1 -> {
                val context = target as Context
                (view?.tag as NativeAdData?)?.let { data ->
                    val url = data.lpUrl
                    // This return exits onClick itself because let is inline, so a missing or
                    // empty lpUrl is ignored.
                    if (url.isNullOrEmpty()) return

                    if (context is GameLiveReplayActivity) {
                        EventBus.getDefault().post(OpenWebUrl(url))
                    } else {
                        UrlOpener.openUrl(url, EventBus.getDefault())
                    }
                }
            }
            else -> {
                val accountManagementActivity = target as AccountManagementActivity
                // A null view throws here before any intent is built.
                AccountManagementActivity.a0(view!!)
                accountManagementActivity.b0(AccountManagementActivity.w)
                val requestUrl = "https://support.example/SccLogin/s/article/H000008597"
                val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
                // NEW_TASK combined with MULTIPLE_TASK makes the viewer start in a fresh task even
                // if a matching one already exists.
                intent1.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                accountManagementActivity.startActivity(intent1)
            }
        }
    }
}
