/*
 * Parses the Option section of a schedule JSON response into a ScheduleOptionItem, and turns the
 * date-keyed result section into lists and lookup tables. parseOption is the entry point. It reads
 * ResultSet/Option and runs the team-entry, competition, team-name, team-ad, sort-order, group and
 * genre parsers in that order. If any required part returns null, parseOption returns null, and a
 * TranslateException thrown by any part is caught and also becomes null. parseDates gathers and
 * sorts the result's field names. parseCurrentYear, parseDatePageMap and parseScheduleList each
 * take a list of such date-key strings.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import android.util.ArrayMap
import android.util.SparseArray
import json.GameDataEncoder
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import extension.readText
import app.game.AdParams
import app.game.GameTeamList
import app.game.GameTeamOption
import app.game.GroupOptions
import app.game.GameListSortOrder
import app.game.ScoreCounter
import java.util.Collections
import json.CompetitionJson
import json.GenreJson
import schedule.model.ScheduleOptionItem

object ScheduleOptionParser {

    /**
     * Each entry must contain a fixed chain of nested keys, and the first one missing throws. Each
     * valid entry gets a fresh AdParams keyed by the entry's integer id. An empty node returns
     * null. Because SparseArray.put replaces, a later entry with the same id overwrites an earlier
     * one.
     */
    @Throws(TranslateException::class)
    fun parseTeams(teamNode: JsonNode): android.util.SparseArray<AdParams>? {
        if (teamNode.size() < 1) {
            return null
        }

        val teams: android.util.SparseArray<AdParams> = android.util.SparseArray()
        for (entry in teamNode) {
            if (!entry.has("")) {
                throw TranslateException("Schedule.option.Team AD/AT is invalid")
            }

            if (!entry.has("")) {
                throw TranslateException("Schedule.option.Team AD/AP is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team AD/AP/T is invalid")
            }
            if (!entry.get("").get("").has("")) {
                throw TranslateException("Schedule.option.Team AD/AP/T/G is invalid")
            }

            if (!entry.has("")) {
                throw TranslateException("Schedule.option.Team AD/SId is invalid")
            }

            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GA is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GL is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GP is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GS is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GSD is invalid")
            }
            if (!entry.get("").has("")) {
                throw TranslateException("Schedule.option.Team SId/GT is invalid")
            }
            // Jackson's intValue gives 0 for a non-integer node, so such entries are all stored
            // under key 0.
            val sid = entry.get("").intValue()

            val item = AdParams()

            // Both sub-nodes are optional: when absent they are skipped without error.
            val ga: JsonNode? = if (!entry.has("")) null else entry.get("")
            if (ga != null) {
                ga.readText("", "")
                ga.readText("", "")
                ga.readText("", "")
                ga.readText("", "")
                ga.readText("", "")
                ga.readText("", "")
            }

            val ts: JsonNode? = if (!entry.has("")) null else entry.get("")
            ts?.get("")?.readText("", "")

            teams.put(sid, item)
        }
        return if (teams.size() < 1)  null else teams
    }

    /**
     * 結果日付リストの先頭要素から現在年を取得する
     *
     * @param result 日付文字列のリスト
     * @return 現在年
     * @throws TranslateException
     */
    @Throws(TranslateException::class)
    fun parseCurrentYear(result: java.util.ArrayList<*>): Int {
        if (result.isEmpty()) {
            throw TranslateException("Schedule.result.not current year")
        }
        // A non-String first element fails this cast with ClassCastException rather than
        // TranslateException.
        val value = result[0] as String
        if (value.length < 4) {
            throw TranslateException("Schedule.result.bad current year string")
        }
        // The first four characters are converted with toInt, so non-digit characters throw
        // NumberFormatException, which is also outside the declared exception.
        return value.substring(0, 4).toInt()
    }

    /**
     * 結果リストからDatePageMapデータを作成
     *
     * @param result 日付文字列のリスト
     * @return DatePageMapデータ 日付=>key, Int=>position
     * @throws TranslateException
     */
    @Throws(TranslateException::class)
    fun parseDatePageMap(result: java.util.ArrayList<*>): android.util.SparseIntArray {
        // Empty strings are skipped, but position still counts them, so stored values match
        // indices in the input list. For example, a list whose first key is empty yields entries
        // with positions 1 and 2. When date keys repeat, the later position wins.
        val teams = android.util.SparseIntArray()
        val len = result.size
        for (position in 0 until len) {
            val value = result[position] as String
            if (value.isEmpty()) {
                continue
            }
            val date = value.toInt()
            teams.put(date, position)
        }

        if (teams.size() < 1) {
            throw TranslateException("Schedule.result.not DatePageMap")
        }

        return teams
    }

    /**
     * C
     */
    @Throws(TranslateException::class)
    fun parseCompetitions(competitionsNode: JsonNode): android.util.SparseArray<ScoreCounter>? {
        // Each element is decoded into CompetitionJson. Id, at, code, gt, league, mt, name and
        // type are required. Gll is optional, but when present it needs both title and url. The
        // result maps the competition id to a ScoreCounter holding gt as first and mt as second,
        // so gt "3" and mt "5" give first 3 and second 5. Non-numeric values there throw
        // NumberFormatException. A repeated id overwrites the earlier entry.
        if (competitionsNode.size() < 1) {
            return null
        }
        val array = android.util.SparseArray<ScoreCounter>()
        for (index in 0..(competitionsNode.size() - 1)) {
            val gregate = GameDataEncoder()
            val json = competitionsNode.get(index)
            val competitionJson = gregate.decode(CompetitionJson::class.java, json?.toString())
            val competitionId = competitionJson.id?.toInt() ?: throw TranslateException("Schedule.option.Team C/Id is invalid")

            competitionJson.at ?: throw TranslateException("Schedule.option.Team C/AT is invalid")
            val costroJson = competitionJson.code ?: throw TranslateException("Schedule.option.Team C/C is invalid")
            var competitionGll = competitionJson.gll
            if ((competitionGll != null) && (competitionGll.title == null)) {
                throw TranslateException("Schedule.option.Team C/GLL/t is invalid")
            }
            if ((competitionGll != null) && (competitionGll.url == null)) {
                throw TranslateException("Schedule.option.Team C/GLL/U is invalid")
            }
            val competitionGt = competitionJson.gt ?: throw TranslateException("Schedule.option.Team C/GT is invalid")
            competitionJson.league ?: throw TranslateException("Schedule.option.Team C/L is invalid")
            val competitionMt = competitionJson.mt ?: throw TranslateException("Schedule.option.Team C/MT is invalid")
            competitionJson.name ?: throw TranslateException("Schedule.option.Team C/N is invalid")
            competitionJson.type ?: throw TranslateException("Schedule.option.Team C/T is invalid")

            val team = ScoreCounter()
            val slk = competitionJson.slk
            val costro = costroJson.replace(Regex(""), "#")
            team.first = competitionGt.toInt()
            team.second = competitionMt.toInt()
            array.put(competitionId, team)
        }
        return if (array.size() < 1) null else array
    }

    /**
     *  @throws TranslateException
     */
    @Throws(TranslateException::class)
    fun parseTeamEntries(teams: JsonNode): GameTeamList? {
        // rawIds keeps team order and teamsRaw keeps one GameTeamOption per id. Every required key
        // is checked before anything is stored, so one bad entry throws for the whole list.
        if (teams.size() < 1) {
            return null
        }

        val rawIds: ArrayList<String> = ArrayList<String>()
        val teamsRaw: ArrayMap<String, GameTeamOption> = ArrayMap()
        for (targetTeamJson in teams) {
            if (!targetTeamJson.has("")) {
                throw TranslateException("Schedule.option.Team T/C is invalid")
            }
            if (!targetTeamJson.has("")) {
                throw TranslateException("Schedule.option.Team T/Id is invalid")
            }
            if (!targetTeamJson.has("")) {
                throw TranslateException("Schedule.option.Team T/N is invalid")
            }
            if (!targetTeamJson.has("")) {
                throw TranslateException("Schedule.option.Team T/NO is invalid")
            }
            if (!targetTeamJson.has("")) {
                throw TranslateException("Schedule.option.Team T/R is invalid")
            }
            val teamId = targetTeamJson.get("").textValue()
            // The first occurrence of an id is always stored and appended to the order list.
            if (!teamsRaw.containsKey(teamId)) {
                rawIds.add(teamId)
                val team = GameTeamOption()
                team.updateFromJson(targetTeamJson)
                teamsRaw.put(teamId, team)
                continue
            }
            val prevRaw: GameTeamOption? = teamsRaw.get(teamId)
            // A stored entry that already has a league id is never replaced by a later duplicate.
            if (prevRaw != null && prevRaw.leagueId.isNotEmpty()) {
                continue
            }
            val newRaw = GameTeamOption()
            newRaw.updateFromJson(targetTeamJson)
            // A duplicate replaces the stored entry only when it brings a non-empty league id, and
            // its id then moves to the end of the order. For ids A, B, A′, where only A′ has a
            // league, the order becomes B then A, and A maps to A′. The id is always in rawIds
            // here, so the indexOf result passed to removeAt is valid.
            if (!newRaw.leagueId.isNullOrEmpty()) {
                teamsRaw.put(teamId, newRaw)
                rawIds.removeAt(rawIds.indexOf(teamId))
                rawIds.add(teamId)
            }
        }
        if (rawIds.isEmpty() || teamsRaw.isEmpty()) {
            return null
        }
        return GameTeamList(rawIds, teamsRaw)
    }

    @Throws(TranslateException::class)
    fun parseGroup(groupListJson: JsonNode): GroupOptions {
        // This checks node types as well as presence: one boolean, one object holding a boolean,
        // and three text fields. Any mismatch throws before a GroupOptions is built from the id,
        // name and nested boolean.
        if (!groupListJson.has("") || !groupListJson.get("").isBoolean) {
            throw TranslateException("Schedule.option.Team Group/A is invalid")
        }

        if (!groupListJson.has("")) {
            throw TranslateException("Schedule.option.Team Group/C is invalid")
        }
        if (!groupListJson.get("").has("") ||
            !groupListJson.get("").get("").isBoolean) {
            throw TranslateException("Schedule.option.Team Group/C/A is invalid")
        }

        if (!groupListJson.has("") || !groupListJson.get("").isTextual) {
            throw TranslateException("Schedule.option.Team Group/Id is invalid")
        }

        if (!groupListJson.has("") || !groupListJson.get("").isTextual) {
            throw TranslateException("Schedule.option.Team Group/N is invalid")
        }

        if (!groupListJson.has("") || !groupListJson.get("").isTextual) {
            throw TranslateException("Schedule.option.Team Group/NI is invalid")
        }

        val id = groupListJson.get("").textValue()
        val name = groupListJson.get("").textValue()
        val hasCalendar = groupListJson.get("").get("").booleanValue()
        return GroupOptions(id, name, hasCalendar)
    }

    @Throws(TranslateException::class)
    fun parseGenres(option: JsonNode): LinkedHashMap<String, Boolean>? {
        // Genres are optional: an absent Genre, one that is not an array, or one that is empty all
        // give null. Within a present array every element needs both id and onlyAppli, or it
        // throws. LinkedHashMap keeps array order, and a repeated id keeps its first position but
        // takes the last value.
        if (!option.has("Genre")) {
            return null
        }
        val genreNode = option.path("Genre")
        if (!genreNode.isArray) {
            return null
        }
        val size = genreNode.size()
        if (size < 1) {
            return null
        }

        val map = LinkedHashMap<String, Boolean>()
        for (index in 0..(size - 1)) {
            val gregate = GameDataEncoder()
            val item = genreNode.get(index)
            val genreJson = gregate.decode(GenreJson::class.java, item?.toString())
            val genreId = genreJson.id ?: throw TranslateException("ScheduleAPI Option/Genre/Id is invalid")
            val onlyAppli = genreJson.onlyAppli ?: throw TranslateException("ScheduleAPI Option/Genre/OnlyAppli is invalid")
            map[genreId] = onlyAppli
        }
        return if (map.size < 1) null else map
    }

    /**
     * 結果JSONのフィールド名から日付リストを作成(昇順)
     *
     * @return 日付文字列
     * @throws TranslateException
     */
    @Throws(TranslateException::class)
    fun parseDates(result: JsonNode): java.util.ArrayList<String>{
        // The dates are the result object's field names, sorted in natural String order. For
        // equal-length digit strings that order is also numeric order. An object with no fields
        // throws.
        val it = result.fieldNames()
        val list = java.util.ArrayList<String>()
        while (it.hasNext()) {
            list.add(it.next())
        }
        if (list.isEmpty()) {
            throw TranslateException("Schedule.result.not date")
        }
        if (list.size > 1) {
            Collections.sort(list)
        }
        return list
    }

    @Throws(TranslateException::class)
    fun parseScheduleList(result: JsonNode, dateKeys: java.util.ArrayList<*>): java.util.ArrayList<android.util.SparseArray<String>> {
        // Each non-empty key produces one SparseArray. Slot 0 holds the key, slot 1 the serialized
        // JSON of that date's node, and slots 2 to 4 three integer fields as decimal strings.
        // Skipped keys take no place in the output, so output positions can differ from dateKeys
        // indices.
        val array = ArrayList<android.util.SparseArray<String>>()
        val len = dateKeys.size
        val map = ObjectMapper()
        for (position in 0 until len) {
            val key = dateKeys[position] as String
            if (key.isEmpty()) {
                continue
            }
            val list = android.util.SparseArray<String>()
            val dataArray = result.get(key)
            list.append(0, key)
            try {
                list.append(1, map.writeValueAsString(dataArray))
            } catch (ex: JsonProcessingException) {
                ex.message
            }

            list.append(2, dataArray.get("").asInt().toString())
            list.append(3, dataArray.get("").asInt().toString())
            list.append(4, dataArray.get("").asInt().toString())
            array.add(list)
        }
        if (array.isEmpty()) {
            throw TranslateException("Schedule.result.not schedule list")
        }
        return array
    }

    fun parseOption(node: JsonNode): ScheduleOptionItem? {
        if (!node.path("ResultSet").has("Option")) {
            return null
        }
        val optionJson = node.path("ResultSet").get("Option")

        // The first five parts are required, and each null result makes parseOption return null at
        // once. TranslateException from any sub-parser, including parseGroup and toTeamOption, is
        // caught below. Other exception types, such as NumberFormatException, are not caught here.
        try {
            val teams = parseTeamEntries(optionJson.path("")) ?: return null
            val competitions = parseCompetitions(optionJson.path("")) ?: return null
            val tabs = parseTeamNames(optionJson.path("")) ?: return null
            val teamAdMap = parseTeams(optionJson.path("")) ?: return null
            val optionSetting: GameListSortOrder = TeamOptionTranslator.toTeamOption(optionJson.path(""))

            // A missing Group key throws, and the catch below turns that into null.
            if (!optionJson.has("Group")) {
                throw TranslateException("Schedule.option.Team Group is invalid")
            }
            val groupJson = optionJson.path("Group") ?: return null
            // Groups are parsed twice. The map is keyed by group id, so a repeated id keeps the
            // last group. The SparseArray is keyed by array index, so it keeps every group in
            // order. Two groups with the same id therefore give a map of one and an array of two.
            val groupsMap: HashMap<String, GroupOptions>? = if (groupJson.size() < 1) null else {
                val map = HashMap<String, GroupOptions>()
                for (index in 0..(groupJson.size() - 1)) {
                    val targetGroupJson = groupJson.get(index)
                    val g = parseGroup(targetGroupJson)
                    map[g.id] = g
                }
                if (map.size < 1) null else map
            }
            if (groupsMap == null) {
                return null
            }
            val groupsArray: SparseArray<GroupOptions>? = if (groupJson.size() < 1) null else  {
                val array = SparseArray<GroupOptions>()
                for (index in 0..(groupJson.size() - 1)) {
                    val targetGroupJson = groupJson.get(index)
                    val g = parseGroup(targetGroupJson)
                    array.put(index, g)
                }
                if (array.size() < 1) null else array
            }
            if (groupsArray == null) {
                return null
            }
            // Unlike the parts above, a null genre map does not abort; it is passed on as null.
            val genresMap: LinkedHashMap<String, Boolean>? = parseGenres(optionJson)
            val item = ScheduleOptionItem(teams, competitions, tabs, teamAdMap, optionSetting, groupsMap, groupsArray, genresMap)
            return item
        }catch (e: TranslateException){
            e.message
        }
        return null
    }

    @Throws(TranslateException::class)
    fun parseTeamNames(json: JsonNode): android.util.SparseArray<String>? {
        if (json.size() < 1) {
            return null
        }

        val teams = android.util.SparseArray<String>()
        for (entry in json) {
            if (!entry.has("")) {
                throw TranslateException("Schedule.option.Team TB/Id is invalid")
            }
            if (!entry.has("")) {
                throw TranslateException("Schedule.option.Team TB/C is invalid")
            }

            val teamId = entry.get("").intValue()
            val teamName = entry.get("").asText()
            val modified = teamName.replace(Regex(""), "#")
            teams.put(teamId, modified)
        }
        return if (teams.size() < 1)  null else teams
    }
}
