/*
 * On a click, reads the detail binding's view model and posts ToGameDetail with its param; a null
 * view model or param does nothing.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.view.View
import org.greenrobot.eventbus.EventBus
import events.ToGameDetail

class GameDetailClickListener(val holder: GameListAdapter.ItemBindings) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = holder.detailBinding.viewModel?: return
        val param = viewModel.param ?: return
        EventBus.getDefault().post(ToGameDetail(param))
    }
}
