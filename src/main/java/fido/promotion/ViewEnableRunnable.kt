/*
 * Runnable that re-enables its view, posted with a delay to end a double-tap guard.
 */
package fido.promotion

import android.view.View

class ViewEnableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
