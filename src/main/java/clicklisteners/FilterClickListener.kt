/*
 * Wraps the prefecture of a clicked game list row in a PrefectureHolder and posts it to the
 * default EventBus; the type is ignored.
 */
package clicklisteners

import android.view.View
import events.PrefectureHolder
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListAdapter

class FilterClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            else -> {
                val holder = target as GameListAdapter.ItemBindings
                val prefecture = holder.prefectureBinding.mScoreModel
                // A row with no score model, or a model with no prefecture, posts nothing, so the
                // click has no effect.
                if (prefecture != null) {
                    val param = prefecture.prefecture
                    if (param != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(PrefectureHolder(param))
                    }
                }
            }
        }
    }
}
