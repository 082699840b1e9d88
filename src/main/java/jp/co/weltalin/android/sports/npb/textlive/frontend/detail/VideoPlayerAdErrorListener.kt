/*
 * Reports each preroll ad error from the IMA SDK to the player's custom logger together with the
 * playback params, attaching the Android ad tag URL under er_vast, or an empty string when there
 * is no live info.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

class VideoPlayerAdErrorListener(private val activity: VideoPlayerActivity) : AdErrorEvent.AdErrorListener {
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        activity.videoPlayerCustomLogLogger.logAdError(
                "preroll",
                activity.param,
                adErrorEvent,
                hashMapOf("er_vast" to (activity.param.live?.adTagUrlAndroid ?: ""))
        )
    }
}
