package loginlog

import jp.co.weltalin.yconnect.YJLoginManager

/**
 * Log level of the sign-in SDK's messages.
 */
object LoginLogger {
    const val defaultLevel: Int = YJLoginManager.logLevel
    var currentLevel: Int = defaultLevel
}
