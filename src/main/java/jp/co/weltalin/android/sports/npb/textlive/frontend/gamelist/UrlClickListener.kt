/*
 * On a click, opens the bound link item's url through UrlOpener with the default EventBus; a
 * missing item or url does nothing.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.view.View
import org.greenrobot.eventbus.EventBus
import app.click.UrlOpener

class UrlClickListener(val holder: GameListAdapter.ItemBindings) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = holder.linkBinding.item ?: return
        val url = item.url ?: return
        UrlOpener.openUrl(url, EventBus.getDefault())
    }
}
