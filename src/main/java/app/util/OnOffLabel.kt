/*
 * Turns a Boolean into the label "on" for true and "off" for false.
 */
package app.util

internal fun onOffLabel(value: Boolean): String = if (value) "on" else "off"
