/*
 * Custom layout that inflates the video player base layout into itself once inflation finishes and
 * exposes its StyledPlayerView. playerView reads the lateinit binding on each access, so using it
 * before onFinishInflate throws.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.databinding.VideoPlayerBaseBinding
import com.google.android.exoplayer2.ui.StyledPlayerView

class VideoPlayerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    lateinit var binding: VideoPlayerBaseBinding
    val playerView: StyledPlayerView
        get() = binding.videoView

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoPlayerBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
