/*
 * Base fragment for top-screen web pages that reloads its WebView on each resume, unless a
 * RequestActivityEvent for its own activity arrived first. It listens on the default EventBus from
 * onStart to onStop. An event received in that window sets skipReload, and the next onResume
 * consumes it.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import androidx.fragment.app.Fragment
import ads.sdk.view.BannerAdView
import events.RequestActivityEvent
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class TopWebViewFragment : Fragment() {
    var contentView: View? = null

    var webView: CommonWebView? = null

    var adView: BannerAdView? = null

    var skipReload: Boolean = false

    @Subscribe
    fun activityForResultNotification(event: RequestActivityEvent) {
        // Matches on the activity's class name, so only events naming this fragment's host
        // activity class set the flag.
        if (event.className == activity?.javaClass?.name) {
            skipReload = true.also { Unit }
        }
    }

    fun reloadWebView() {
        webView?.let { webView ->
            if (!webView.url.isNullOrEmpty() && webView.url != "about:blank") {
                webView.reload()
            }
        }
    }
    final override fun onStart() {
        super.onStart()
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.pauseTimers()
    }

    override fun onResume() {
        webView?.url
        super.onResume()
        webView?.resumeTimers()
        // skipReload suppresses exactly one reload and is then cleared.
        if (skipReload.not()) {
            reloadWebView()
        } else {
            skipReload = false
        }

    }

    final override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
