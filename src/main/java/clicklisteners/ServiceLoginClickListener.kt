package clicklisteners

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import jp.co.weltalin.yconnect.YJLoginManager

class ServiceLoginClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            else -> {
                val fragment: Fragment = target as a8.d
                v!!.isEnabled = false
                // Re-enables the clicked view after a second.
                Handler().postDelayed(DispatchRunnable(v, 1), 1000L)
                val logger = YJLoginManager.getInstance().h()
                if (logger != null) {
                    val linkData = a8.d.b
                    val linkName = linkData.a
                    if (linkName != null) {
                        val slkPosList = linkData.b
                        val slk = (g8.w_2.x(slkPosList) as k7.b_2).a
                        if (slk != null) {
                            val pos = (g8.w_2.x(slkPosList) as k7.b_2).b
                            if (pos != null) {
                                logger.a(linkName, slk, pos)
                            }
                        }
                    }
                }
                val intent = Intent()
                val arguments = fragment.arguments
                intent.putExtra("service_url", arguments?.getString("service_url"))
                val activity: Activity = fragment.requireActivity()
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }
}
