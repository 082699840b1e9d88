package clicklisteners

import android.view.View
import events.PrefectureHolder
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListAdapter
import clicklisteners.c0_2

class FilterClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> c0_2.a(target as c0_2, v)
            else -> {
                val holder = target as GameListAdapter.ViewHolder
                val prefecture = holder.item.prefecture
                // Posts a PrefectureHolder only when both the prefecture and its param are
                // present; otherwise the click does nothing.
                if (prefecture != null) {
                    val param = prefecture.param
                    if (param != null) {
                        gc.c_2.c().g(PrefectureHolder(param))
                    }
                }
            }
        }
    }
}
