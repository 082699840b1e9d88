/*
 * Mutable team record that updateFromJson fills from a JSON node with abbreviated keys. Only
 * fields whose keys are present are overwritten, so repeated calls merge partial data over earlier
 * values or the empty defaults.
 */
package app.game

import com.fasterxml.jackson.databind.JsonNode

class GameTeamOption {
    var teamId: String = ""
    var teamName: String = ""
    var shortName: String = ""
    var leagueId: String = ""
    var rating: Int = 0
    var color: String = ""
    var parentName: String = ""
    var parentId: String = ""

    fun updateFromJson(rowValue: JsonNode) {
        if (rowValue.has("Id")) teamId = rowValue["Id"].textValue()
        if (rowValue.has("N")) teamName = rowValue["N"].textValue()
        if (rowValue.has("NO")) shortName = rowValue["NO"].textValue()
        if (rowValue.has("LId")) leagueId = rowValue["LId"].textValue()
        if (rowValue.has("R")) rating = rowValue["R"].intValue()
        // Hex colour prefixes are rewritten so that "0xFF0000" becomes "#FF0000"; every "0x" in
        // the string is replaced, not only the first.
        if (rowValue.has("C")) color = rowValue["C"].textValue().replace("0x", "#")
        if (rowValue.has("PN")) parentName = rowValue["PN"].textValue()
        if (rowValue.has("PId")) parentId = rowValue["PId"].textValue()
    }
}
