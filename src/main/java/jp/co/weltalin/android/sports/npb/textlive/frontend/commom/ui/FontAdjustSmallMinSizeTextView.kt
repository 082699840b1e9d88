/*
 * After every measure pass, forces a single line and then re-fits the text with a 9 dp floor,
 * matching the one-line width the fitting measures.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui

import android.content.Context
import android.util.AttributeSet

class FontAdjustSmallMinSizeTextView(context: Context, attrs: AttributeSet?) : AutoFitTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setSingleLine(true)
        fitTextSize(9)
    }
}
