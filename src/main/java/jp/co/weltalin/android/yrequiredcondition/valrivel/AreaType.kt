package jp.co.weltalin.android.yrequiredcondition.valrivel

/**
 * The area a request comes from, by the region code the server sends in the X-Z-Chihaya header
 * ("r=<code>"). No header means AVAILABLE; a code not listed here is UNKNOWN.
 */
enum class AreaType(val value: Int) {
    AVAILABLE(0),
    GDPR(1),
    UNKNOWN(-1),
}
