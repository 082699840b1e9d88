package jp.co.weltalin.android.ads

/**
 * The top corner the i-icon overlay is pinned to.
 */
enum class YJIIconOverlayPosition {
    TOP_RIGHT,
    TOP_LEFT
}
