/*
 * Only while the fragment is attached to a TextLiveTopActivity, a tap posts an OpenExternalUrl
 * event with the tag text, then a LiveMovieClickEvent, in that order. The tag is read from the
 * fragment's tagView, not from the clicked view v.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import events.LiveMovieClickEvent
import events.OpenExternalUrl
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity

// ビューのタグ文字列をイベントで通知する
class StringTagClickListener(val fragment: GameLiveFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.run {
            activity?.let {
                when (it) {
                    is TextLiveTopActivity -> {
                        EventBus.getDefault().post(OpenExternalUrl(tagView?.tag as String))
                        EventBus.getDefault().post(LiveMovieClickEvent())
                    }
                }
            }
        }
    }
}
