package app.schedule

import l3.i_2

/**
 * Builds a new i_2 on each call, and any exception from b reaches the caller.
 */
fun jsonToScheduleApiResponseGame(jsonString: String): Game {
    return i_2().b(Game::class.java, jsonString)
}
