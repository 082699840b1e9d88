/*
 * Re-fits the text after every measure pass with an 11 dp floor, so overflowing text shrinks but
 * stays at least 11 dp.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui

import android.content.Context
import android.util.AttributeSet

class FontAdjustMediumMinSizeTextView(context: Context, attrs: AttributeSet?) : AutoFitTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        fitTextSize(11)
    }
}
