package clicklisteners

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity
import x0.n2_2

class TrackSelectClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val controlView = (target as com.google.android.exoplayer2.ui.d.a_2).`this$0$`
                val player: n2_2? = controlView.t0
                if (player != null && player.N(29)) {
                    val parameters = controlView.t0.V()
                    controlView.t0.H(parameters.a().b(1).g(1).a())
                    val string = controlView.resources.getString(2131951804)
                    controlView.f.b[1] = string
                    controlView.w.dismiss()
                }
            }
            else -> {
                val activity = target as VideoPlayerActivity
                activity.onPlayerButtonClick()
            }
        }
    }
}
