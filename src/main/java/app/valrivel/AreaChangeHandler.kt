package app.valrivel

import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.yrequiredcondition.valrivel.AreaType

/**
 * Acts on an area change for the activity that is shown (AreaChangeObserver calls each handler).
 */
interface AreaChangeHandler {
    fun handleAreaChange(activity: FragmentActivity, areaType: AreaType)
}
