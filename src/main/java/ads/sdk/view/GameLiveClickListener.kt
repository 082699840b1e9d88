/*
 * Routes a click by action: 0 treats target as an icon overlay that, when its feedback has a
 * non-empty enquete, registers an OverlayCallback under a request id and opens the feedback popup,
 * or otherwise reports the overlay's type. Any other value treats target as a GameLiveFragment,
 * which opens a video player or an external URL and then logs the click.
 */
package ads.sdk.view

import android.content.Intent
import android.view.View
import app.feedback.ui.CallbackRegistry
import events.OpenExternalUrl
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.ads.YJIIconOverlayView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity

class GameLiveClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 ->{
                // Action 0 needs target to be a YJIIconOverlayView; any other type makes this cast
                // throw.
                val overlay = target as YJIIconOverlayView
                val feedback = overlay.feedback

                // A null overlay.feedback makes the click a no-op.
                if (feedback != null) {
                    // An empty enquete skips the popup and reports overlay.type straight to
                    // overlay.callback, if one is set.
                    if (!feedback.enquete.isEmpty()) {
                        overlay.isEnabled = false
                        val requestId = feedback.hashCode().toString()
                        // コールバック登録
                        CallbackRegistry.callbacks.put(requestId, OverlayCallback(overlay, requestId))
                        // フィードバック表示
                        val intent = Intent(overlay.context, YJFeedbackPopupActivity::class.java)
                            .apply {
                                putExtra("FEEDBACK_DATA", feedback)
                                putExtra("IS_LOGIN", overlay.highlight)
                                putExtra("IS_DARK_THEME", overlay.dark)
                            }
                        overlay.context.startActivity(intent)
                    } else {
                        overlay.callback?.onResult(overlay.type)
                    }
                }
            }
            else -> {
                val fragment = target as GameLiveFragment
                // The click does nothing unless the fragment sits in a TextLiveTopActivity and the
                // clicked view's tag holds a Live.
                if (fragment.activity is TextLiveTopActivity && v.tag is Live) {
                    val live = v.tag as Live
                    // アプリ内プレイヤー対応なら動画画面を開き、そうでなければ URL を開く
                    val detailLive = fragment.gameDetailParam?.live
                    // isAppNativePlayer is nullable; only an explicit true picks the player, while
                    // null or false falls through to the URL.
                    if (detailLive != null && detailLive.isAppNativePlayer == true) {
                        val gameDetailParam = fragment.gameDetailParam ?: return
                        // A null context, as when the fragment is not attached, skips the launch
                        // without error.
                        fragment.context?.let { context ->
                            fragment.startActivity(
                                VideoPlayerActivity.createIntent(
                                    context,
                                    gameDetailParam
                                )
                            )
                        }
                    } else if (live.url.isNotEmpty()) {
                        EventBus.getDefault().post(OpenExternalUrl(live.url))
                    }

                    // Logging runs after either branch, and even when neither opened anything, as
                    // long as sec is non-empty.
                    if (live.sec.isNotEmpty()) {
                        fragment.clickLogger?.logClickAt(live.sec, "real", fragment.gameCode)
                    }
                }
            }
        }

    }
}
