/*
 * Holds two lists of integer priorities, one named Central and one named Pacific.
 */
package app.game

data class GameListSortOrder(val priorityCentral: List<Int>, val priorityPacific: List<Int>)
