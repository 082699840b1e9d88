/*
 * Posts a PlayerIdEvent on the default EventBus when the tapped view's tag is a Player; views with
 * any other tag, or none, are ignored.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import events.PlayerIdEvent
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player

/**
 * 選手タップをイベントで通知する
 */
class PlayerClickListener2 : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.tag is Player) {
            EventBus.getDefault().post(PlayerIdEvent(v.tag as Player))
        }
    }
}
