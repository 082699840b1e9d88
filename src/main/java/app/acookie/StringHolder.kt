/*
 * Wraps one nullable string; toString prints it under a fixed label.
 */
package app.acookie

data class StringHolder(
    val value: String?
) {
    override fun toString(): String = "GetValueOutput(value=$value)"
}
