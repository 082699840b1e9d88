/*
 * On a click, the button is disabled for a second and a login event is logged when a logger and
 * full link data exist. The hosting activity then finishes with RESULT_OK and the fragment's
 * service_url argument as its result. The type is ignored.
 */
package clicklisteners

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.LogEntry
import fido.promotion.FidoPromotionCompletionFragment
import jp.co.weltalin.yconnect.YJLoginManager

class ServiceLoginClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            else -> {
                // The target must be a FidoPromotionCompletionFragment, or the cast throws before
                // anything else runs.
                val fragment: Fragment = target as FidoPromotionCompletionFragment
                v!!.isEnabled = false
                // Re-enables the clicked view after a second.
                Handler().postDelayed(DispatchRunnable(v, 1), 1000L)
                val logger = YJLoginManager.getInstance().h()
                if (logger != null) {
                    val linkData = FidoPromotionCompletionFragment.linkData
                    val linkName = linkData.name
                    if (linkName != null) {
                        val slkPosList = linkData.entries
                        // Only the first entry is read, and it must be a LogEntry; first() throws
                        // NoSuchElementException when entries is empty.
                        val slk = (slkPosList.first() as LogEntry).key
                        if (slk != null) {
                            val pos = (slkPosList.first() as LogEntry).value
                            if (pos != null) {
                                logger.onLoginEvent(linkName, slk, pos)
                            }
                        }
                    }
                }
                val intent = Intent()
                val arguments = fragment.arguments
                intent.putExtra("service_url", arguments?.getString("service_url"))
                val activity: Activity = fragment.requireActivity()
                // -1 equals Activity.RESULT_OK. The extra is null when the fragment has no
                // arguments or no service_url.
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }
}
