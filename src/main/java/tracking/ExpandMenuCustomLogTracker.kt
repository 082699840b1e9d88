package tracking

import android.content.Context
import app.tracking.CustomLogTracker

/**
 * Custom log of one expandable menu section of the hamburger menu; the section's log key is the
 * module.
 */
class ExpandMenuCustomLogTracker(context: Context, val clModule: String) : CustomLogTracker(context, clModule) {
    // 開閉メニューのセクション名
    val section: String
        get() = clModule

    // 開いたセクションの表示ログを送る
    fun update() {
        logView()
    }

    fun sendClick(clLink: String, clPosition: String) {
        logClick(clLink, clPosition)
    }
}
