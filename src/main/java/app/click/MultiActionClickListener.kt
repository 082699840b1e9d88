/*
 * Dispatches a view click to one of several behaviours chosen by the kind code, casting the
 * untyped target for each branch. Kind 1 opens a native ad's landing URL, which it takes from the
 * clicked view's tag. Kind 2 handles a tapped Live entry in GameTextFragment: it either starts
 * VideoPlayerActivity or posts OpenExternalUrl, then calls logClickAt. Other kinds check
 * connectivity and then launch AccountManagementWebActivity through the activity's g, or show an
 * error dialog when offline.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.data.NativeAdData
import org.greenrobot.eventbus.EventBus
import events.OpenExternalUrl
import events.OpenWebUrl
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveReplayActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameTextFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity
import jp.co.weltalin.yconnect.sso.AccountManagementActivity
import jp.co.weltalin.yconnect.sso.AccountManagementWebActivity
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import app.util3.NetworkUtil

/**
 * The kind fixes the required target type: Context for 1, GameTextFragment for 2, and
 * AccountManagementActivity for any value other than 0 to 2.
 */
class MultiActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adLayoutHolder = target as AdLayoutHolder
                throw NullPointerException()
            }

            1 -> {
                // The tag is cast with as NativeAdData?, so a null tag silently skips the branch,
                // but a non-null tag of another type throws ClassCastException.
                val context = target as Context
                (view?.tag as NativeAdData?)?.let { data ->
                    val url = data.lpUrl
                    // Because let is inline, this return leaves onClick itself, so a null or empty
                    // lpUrl does nothing at all.
                    if (url.isNullOrEmpty()) return

                    // Inside GameLiveReplayActivity the URL is posted directly as an OpenWebUrl
                    // event, while every other context hands it to UrlOpener together with the
                    // default bus.
                    if (context is GameLiveReplayActivity) {
                        EventBus.getDefault().post(OpenWebUrl(url))
                    } else {
                        UrlOpener.openUrl(url, EventBus.getDefault())
                    }
                }
            }

            2 -> {
                val fragment = target as GameTextFragment

                // Thanks to && short-circuiting, view!! is only reached when the fragment has an
                // activity (is Activity is false for null), so a detached fragment ignores the
                // tap; a tag that is not a Live also does nothing.
                if (fragment.getActivity() is Activity && view!!.tag is Live) {
                    val live = view.tag as Live
                    val reLive = fragment.gameDetailParam?.live
                    // The player choice comes from the fragment's gameDetailParam live rather than
                    // the tapped Live, and isAppNativePlayer must be exactly true, so null counts
                    // as false.
                    if (reLive != null && reLive.isAppNativePlayer == true) {
                        // The property is read again here; if it is null now, the return also
                        // skips the logClickAt call below.
                        val gameDetailParam = fragment.gameDetailParam ?: return
                        val context1 = fragment.getContext()
                        if (context1 != null) {
                            fragment.startActivity(
                                VideoPlayerActivity.createIntent(
                                    context1,
                                    gameDetailParam
                                )
                            )
                        }
                    } else if (live.url.length > 0) {
                        // This runs only when the in-app player is not used and live.url is
                        // non-empty; with an empty URL nothing is opened, but the sec check below
                        // still runs.
                        EventBus.getDefault().post(OpenExternalUrl(live.url))
                    }
                    // This call happens whichever way the content was opened, or even if nothing
                    // opened, as long as sec is non-empty and liveTextPresenter is non-null.
                    if (live.sec.length > 0) {
                        fragment.liveTextPresenter
                            ?.logClickAt(live.sec, "real", fragment.gameCode)
                    }
                }
            }

            else -> {
                val accountManagementActivity = target as AccountManagementActivity
                AccountManagementActivity.a0(view!!)
                accountManagementActivity.b0(AccountManagementActivity.j)
                val applicationContext = accountManagementActivity.applicationContext
                // When offline, the dialog asks the user to connect to a network and retry, and no
                // web screen is launched.
                if (!NetworkUtil.isNetworkAvailable(applicationContext)) {
                    ErrorDialogFragment.show(
                        accountManagementActivity.supportFragmentManager, "AccountManagementActivity",
                        ErrorDialogFragment.ErrorDialogConfig(
                            201,
                            "ネットワークに接続したうえで再試行してください。",
                            "ネットワークエラー"
                        )
                    )
                } else {
                    val intent = Intent(
                        accountManagementActivity.applicationContext,
                        AccountManagementWebActivity::class.java
                    )
                    accountManagementActivity.g.launch(intent)
                }
            }
        }
    }
}
