package app.tracking

import android.content.Context

/**
 * Custom log tracker with page parameters that go out with every view, and events taking any map.
 */
class CustomLogBuilder(context: Context) : CustomLogTracker(context) {

    /** Parameters sent with every view; null values are left out. */
    val pageParams = HashMap<String, String?>()

    fun logEvent(eventName: String, eventParams: Map<String, String>) {
        logEvent(eventName, HashMap(eventParams))
    }

    override fun logView() {
        pageParams.forEach { (key, value) -> if (value != null) putParam(key, value) }
        super.logView()
    }
}
