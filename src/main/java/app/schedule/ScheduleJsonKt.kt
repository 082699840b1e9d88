/*
 * Parses a JSON string into a Game by creating a fresh GameDataEncoder for each call.
 */
package app.schedule

import json.GameDataEncoder

fun jsonToScheduleApiResponseGame(jsonString: String): Game {
    return GameDataEncoder().fromJson(Game::class.java, jsonString)
}
