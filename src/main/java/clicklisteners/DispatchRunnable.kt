package clicklisteners

import android.view.View

class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            else -> {
                val view = target as View
                // Every type expects a View and re-enables it.
                view.isEnabled = true
            }
        }
    }
}
