/*
 * Picasso load callbacks that reveal an image view and make it clickable only after its image
 * loads. On failure both do nothing, which leaves the view's visibility and click handling as they
 * were.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback

class CustomLogImageLoadCallback(private val view: ImageView, private val parent: VideoPlayerActivity, private val index: Int, private val url: String) : Callback {
    override fun onSuccess() {
        view.visibility = View.VISIBLE
        val customLog = parent.videoPlayerCustomLogLogger
        // The log link is recorded with this item's index before the click listener is attached.
        customLog.addLinkInModule("cp_list", "_", index.toString())
        view.setOnClickListener(VideoPlayerListClickListener(parent, index, url))
    }

    override fun onError(e: Exception) {
    }

}

class VideoBannerImageLoadCallback(private val view: ImageView, private val parent: VideoPlayerActivity, private val url: String) : Callback {
    override fun onSuccess() {
        view.visibility = View.VISIBLE
        view.setOnClickListener(VideoBannerClickListener(parent, url))
    }

    override fun onError(e: Exception) {
    }

}
