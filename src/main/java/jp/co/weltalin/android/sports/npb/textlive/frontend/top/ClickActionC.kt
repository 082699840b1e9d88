/*
 * Adapts a lambda to View.OnClickListener, passing the clicked view straight through.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View

class ClickActionC(private val clickAction: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        clickAction.invoke(v)
    }

}
