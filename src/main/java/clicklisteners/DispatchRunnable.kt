package clicklisteners

import android.view.View
import clicklisteners.c0_2

class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as c0_2).m.start()
            else -> {
                val view = target as View
                // Any type other than 0 expects a View and re-enables it.
                view.isEnabled = true
            }
        }
    }
}
