/*
 * Marks the tapped news category as selected in the adapter and redraws it. It then posts the
 * Sport from the view's tag on EventBus in a ValueHolder.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import app.game.Sport
import events.ValueHolder
import org.greenrobot.eventbus.EventBus

/**
 * ニュースカテゴリー選択のクリックリスナ。
 */
class NewsItemClickListener(private val adapter: TopGroupAdapter,
                            private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 選択位置の更新。
        adapter.run {
            selectedIndex = position
            notifyDataSetChanged()
        }
        // 選択イベント。
        val item = (view.tag as? Sport) ?: return
        EventBus.getDefault().post(ValueHolder(item))
    }
}
