/*
 * A team's id and its list of player entries; both may be null.
 */
package api.response

interface TeamRoster {

    val playerList: List<PlayerEntry>?

    val teamId: String?
}
