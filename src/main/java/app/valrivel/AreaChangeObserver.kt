/*
 * Forwards each area value to every handler in array order, casting the held activity to
 * FragmentActivity, which throws if it is not one.
 */
package app.valrivel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import jp.co.weltalin.android.yrequiredcondition.valrivel.AreaType

class AreaChangeObserver(
    private val handlers: Array<AreaChangeHandler>,
    private val activity: Activity
) : Observer<AreaType> {
    override fun onChanged(t: AreaType) {
        handlers.forEach {
            it.handleAreaChange(activity as FragmentActivity, t)
        }
    }
}
