package app.viewability

import androidx.lifecycle.LiveData
import jp.co.weltalin.android.yrequiredcondition.valrivel.AreaType

/**
 * Holds the area that the area check last found; ActivityLifecycleObserver observes it for each
 * created activity.
 */
class WalkerPair(val rootWalker: LiveData<AreaType>)
