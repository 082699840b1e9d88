/*
 * Draws a small text-and-icon pill in a top corner of a FrameLayout and sends taps on it to an
 * IconOverlayClickListener. The view holds no useful content until setup runs. setup stores its
 * arguments, clears the previous views and builds a padded wrapper FrameLayout around a horizontal
 * row of spacer, text, spacer, icon and spacer. The dark flag, read through computed resource
 * getters, chooses the background, icon and text colour, so setup assigns it before building
 * anything.
 */
package jp.co.weltalin.android.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.weltalin.android.ads.data.FeedbackData

import ads.sdk.view.IconOverlayClickListener
import ads.sdk.view.StringListener

class YJIIconOverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    var type : String? = null
    var highlight : Boolean? = null
    var callback : StringListener? = null
    var feedback : FeedbackData? = null
    var dark : Boolean = false
    /**
     * This changes only through setup and stays TOP_RIGHT until then.
     */
    private var position : YJIIconOverlayPosition = YJIIconOverlayPosition.TOP_RIGHT
    private var foregroundColor : Int = Color.parseColor("#401987E5")
    private lateinit var iIconText : String
    private lateinit var container: LinearLayout
    private lateinit var containerWrapper : FrameLayout

    /**
     * These getters read dark each time they are used, so the colours follow the value dark had
     * when setup built the views.
     */
    private val resBackgroundColor : Int get() = if(dark) R.color.yjinfeediicon_background_dark else R.color.yjinfeediicon_background_white
    private val resIIcon : Int get() = if(dark) R.drawable.yads_feedback_iicon_white else R.drawable.yads_feedback_iicon_black
    private val resCloseIcon : Int get() = if(dark) R.drawable.yjiicon_close_dark else R.drawable.yjiicon_close_white
    private val resTextColor : Int get() = if(dark) Color.WHITE else Color.BLACK


    /**
     * Each spacer is created once per view and reused by every setup call, so setup must detach it
     * from the previous container before adding it again.
     */
    private val spaceLeftToText : Space by lazy { Space(context).also {
        it.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.margin2).toInt(), 0)
    }
    }
    private val spaceTextToIIcon : Space by lazy { Space(context).also {
        it.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.margin4).toInt(), 0)
    }
    }
    private val spaceIIconToClose : Space by lazy { Space(context).also {
        it.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.margin1).toInt(), 0)
    }
    }
    private val spaceRight : Space by lazy { Space(context).also {
        it.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.margin3).toInt(), 0)
    }
    }
    /**
     * The listener is created once with this view and attached to each rebuilt container.
     */
    private val clickListener = IconOverlayClickListener(this)

    fun setup(feedbackData : FeedbackData?, text:String?, type: String?, highlight: Boolean, dark: Boolean?,
              position: YJIIconOverlayPosition, callback: StringListener?)
    {
        this.feedback = feedbackData
        this.type = type
        this.highlight = highlight
        this.dark = dark ?: false
        this.position = position
        this.callback = callback
        this.foregroundColor = Color.parseColor("#401987E5")
        this.iIconText = text ?: ""
        // This clears any foreground on the overlay itself, because the pressed highlight is set
        // on the container instead.
        foreground = null

        removeAllViews()
        // A view that still has a parent throws IllegalStateException when added again, so the
        // shared spacers are freed here first; the isInitialized checks skip this step on the
        // first call.
        if (::container.isInitialized) container.removeAllViews()
        if (::containerWrapper.isInitialized) containerWrapper.removeAllViews()
        removeAllViews()

        containerWrapper = FrameLayout(context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                when (this.position) {
                    YJIIconOverlayPosition.TOP_RIGHT -> Gravity.END or Gravity.TOP
                    YJIIconOverlayPosition.TOP_LEFT -> Gravity.START or Gravity.TOP
                })
            it.isClickable = true
            it.isFocusable = true
            // The bottom padding makes the wrapper taller than the pill, and the touch delegate
            // set at the end turns that strip into tap area.
            val padding = resources.getDimension(R.dimen.margin7).toInt()
            when (this.position) {
                YJIIconOverlayPosition.TOP_RIGHT,
                YJIIconOverlayPosition.TOP_LEFT -> it.setPadding(0, 0, 0, padding)
            }
        }

        container = LinearLayout(context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimension(R.dimen.yjinfeediicon_height).toInt())
            it.orientation = LinearLayout.HORIZONTAL
            it.gravity = Gravity.CENTER_VERTICAL
            // 角丸対応
            val r = resources.getDimension(R.dimen.corner_radius1)
            it.background = GradientDrawable().also { drawable ->
                drawable.cornerRadii = when (this.position) {
                    YJIIconOverlayPosition.TOP_RIGHT -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, r, r)
                    YJIIconOverlayPosition.TOP_LEFT -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
                }
                drawable.setColor(ContextCompat.getColor(context, resBackgroundColor))
            }

            // Only the pressed state has a drawable, so foregroundColor shows while the pill is
            // pressed and nothing is drawn otherwise.
            val stateList = StateListDrawable()
            stateList.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(foregroundColor))
            it.foreground = stateList
        }

        container.addView(spaceLeftToText)
        container.addView(
            TextView(context).also {
                // テキスト
                it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                it.text = iIconText
                // getDimension already gives pixels, so the size is set in PX to keep it from
                // being scaled again as sp.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font1))
                it.setTextColor(resTextColor)
                // isFallbackLineSpacing exists only from API 28 onward.
                if (Build.VERSION.SDK_INT >= 28) {
                    it.isFallbackLineSpacing = false
                }
            })
        container.addView(spaceTextToIIcon)
        container.addView(
            ImageView(context).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                it.setImageResource(resIIcon)
            })
        // popupとinbannerのときは追加のビューはない
        if (feedback?.type == "popup") {
        }
        if (feedback?.type == "inbanner") {
        }
        container.addView(spaceRight)

        containerWrapper.addView(container)
        addView(containerWrapper)
        container.setOnClickListener(clickListener)
        // タッチの反応領域の拡張
        containerWrapper.post {
            val rect = Rect()
            rect.set(0, 0, containerWrapper.width, containerWrapper.height)
            containerWrapper.touchDelegate = TouchDelegate(rect, container)
        }
    }
}
