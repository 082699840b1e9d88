/*
 * Group settings that default to the ID "all", an empty name and an active calendar.
 */
package app.game

data class GroupOptions(var id: String = "all",
                        val name: String = "",
                        val isCalendarActivate: Boolean = true)
