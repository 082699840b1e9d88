/*
 * Handles taps on a SelectContentView's order buttons. The tapped view's id picks a Selectable,
 * which is stored in selectedItem. The view then refreshes its icons, and the new selection is
 * posted as a SelectContent event on the default EventBus.
 */
package app.click

import android.view.View
import org.greenrobot.eventbus.EventBus
import events.SelectContent
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView

class SelectContentClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val contentLayoutHolder = target as ContentLayoutHolder
                throw NullPointerException()
            }
            else -> {
                val selectContentView = target as SelectContentView
                selectContentView.selectedItem =
                    when (view!!.id) {
                        R.id.order_conditional -> SelectContentView.Selectable.CONDITIONAL_STATS
                        R.id.order_pitch -> SelectContentView.Selectable.COMBINATION_OF_PITCH
                        R.id.order_position -> SelectContentView.Selectable.POSITION
                        else -> SelectContentView.Selectable.RUNNER
                    }
                selectContentView.updateSelectIcons()
                // The value posted is read back from selectedItem after assignment, so the event
                // carries exactly what the view now holds.
                EventBus.getDefault().post(SelectContent(selectContentView.selectedItem))
            }
        }
    }
}
