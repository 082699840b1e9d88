package app.schedule

import m3.b_2

/**
 * Every property defaults to null, so Genre can be built with no arguments.
 */
data class Genre(
    @b_2("Id") var id: String? = null
)
