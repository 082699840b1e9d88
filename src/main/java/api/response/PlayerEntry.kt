/*
 * One player's batting type, id, name and position name; each may be null.
 */
package api.response

interface PlayerEntry {

    val battingType: Int?

    val id: String?

    val name: String?

    val positionName: String?
}
