/*
 * Shrinks text to fit the content width after measurement. fitTextSize lowers the size one pixel
 * per step, re-measuring with a new Paint, and never goes below dpVal converted to pixels. With
 * density 2 and dpVal 13 the floor is 26 px, and overflowing text at or under 26 px is set to
 * exactly 26 px.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

open class AutoFitTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun fitTextSize(dpVal: Int) {
        val width = measuredWidth - paddingLeft - paddingRight
        var size = textSize
        val maxSize = dpVal * resources.displayMetrics.density
        val paint = Paint()

        paint.textSize = size
        var bounds = paint.measureText(text.toString())
        while (width < bounds) {
            if (size <= maxSize) {
                size = maxSize
                break
            }
            size--
            paint.textSize = size
            bounds = paint.measureText(text.toString())
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
