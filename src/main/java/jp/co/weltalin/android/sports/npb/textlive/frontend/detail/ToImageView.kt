/*
 * Function object casting a view to ImageView, throwing ClassCastException otherwise.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import android.widget.ImageView

object ToImageView : (View) -> ImageView by {
    it as ImageView
}
