/*
 * Inflates the pitch chart layout into this view once inflation finishes, and records measured
 * sizes that are later used to place ball markers. The background and ball zone are measured with
 * UNSPECIFIED specs, so they report their natural sizes, not their sizes in the final layout. From
 * these it derives ballZoneSize and basePosition. ballBaseSize comes from a detached TextView with
 * the base rectangle drawable. The lateinit fields are set only in onFinishInflate, so reading
 * them earlier throws.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import jp.co.weltalin.android.sports.npb.textlive.R
import app.databinding.ImageLayoutBindingBase as ImageLayoutBinding

class CombinationOfPitchesView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    lateinit var ballZoneSize: Size
    lateinit var ballBaseSize: Size
    lateinit var basePosition: Position

    /**
     * Each read builds a new spec of size 0 with UNSPECIFIED mode, so measure() reports what a
     * view wants with no parent limit.
     */
    private val measureSpec: Int
        get() = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_layout, this, true)
        binding.gameLivePitchBackground.measure(measureSpec, measureSpec)
        binding.gameLivePitchBallZone.measure(measureSpec, measureSpec)

        ballZoneSize = Size(binding.gameLivePitchBallZone.measuredWidth, binding.gameLivePitchBallZone.measuredHeight)
        // Example: a 300x200 background and a 100x120 zone give x = (300+100)/2 = 200 and y =
        // (200-120)/2 = 40. y centres the zone vertically, and x is the background's centre plus
        // half the zone width; integer division truncates.
        basePosition = Position(
            x = (binding.gameLivePitchBackground.measuredWidth + binding.gameLivePitchBallZone.measuredWidth) / 2,
            y = (binding.gameLivePitchBackground.measuredHeight - binding.gameLivePitchBallZone.measuredHeight) / 2
        )

        // Never added to the layout; it is measured only to read the drawable's size.
        val baseView = TextView(context)
        baseView.setBackgroundResource(R.drawable.title_rectangle_base)
        baseView.measure(measureSpec, measureSpec)

        ballBaseSize = Size(baseView.measuredWidth, baseView.measuredHeight)
    }

    data class Size(val width: Int, val height: Int)

    data class Position(val x: Int, val y: Int)

    /**
     * top defaults to 0 when it is omitted.
     */
    data class Padding(val left: Int, val right: Int, val bottom: Int, val top: Int = 0)

    /**
     * Assigned in onFinishInflate; any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageLayoutBinding
}

// The binding's names for the pitch chart views (game_live_pitch_content): the background, which
// shows the batter, the strike zone, the zone's frame and the ball markers' frame.
val ImageLayoutBinding.gameLivePitchBackground get() = leftImage
/**
 * Reads the same leftImage as gameLivePitchBackground, so both names refer to one view.
 */
val ImageLayoutBinding.batterImage get() = leftImage
val ImageLayoutBinding.gameLivePitchBallZone get() = rightImage
val ImageLayoutBinding.ballZoneLayout get() = imageContainer
val ImageLayoutBinding.ballContainer get() = frameContainer
