/*
 * Function object returning true only for views that are ImageView instances.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import android.widget.ImageView

object IsImageView : (View) -> Boolean by {
    (it is ImageView)
}
