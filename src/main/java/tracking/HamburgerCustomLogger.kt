package tracking

import android.content.Context
import app.tracking.CustomLogTracker

/**
 * Custom log of the hamburger menu. Each expandable section logs through its own tracker, kept in
 * expandLoggers in the order the sections are shown.
 */
class HamburgerCustomLogger(context: Context?) : CustomLogTracker(context!!) {
    val expandLoggers: MutableList<ExpandMenuCustomLogTracker> = ArrayList()
}
