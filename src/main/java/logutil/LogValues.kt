package logutil

/**
 * Values written into custom-log parameters.
 */
object LogValues {
    // 設定のON/OFFをログの値にする
    fun flagValue(enabled: Boolean): String = if (enabled) "on" else "off"
}
