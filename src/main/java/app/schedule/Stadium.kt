package app.schedule

import m3.b_2

/**
 * Both properties default to null, so Stadium can be built with no arguments.
 */
data class Stadium(
    @b_2("Id") var id: String? = null,
    @b_2("Name") var name: String? = null
)
