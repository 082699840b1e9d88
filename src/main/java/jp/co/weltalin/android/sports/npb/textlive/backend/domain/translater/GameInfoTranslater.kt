/*
 * Turns a JSON game-information payload into a GameInfo made of typed sections. parse reads the
 * text into a Jackson tree and walks each entry under ResultSet/Result. It switches on the entry's
 * "Id" tag, re-serializes the entry and decodes it with GameDataEncoder into a matching response
 * class. It then checks the required fields and builds one section object from them. The private
 * companion helpers convert the nested team and player parts, and the constructor's TeamParams
 * supply the Team objects for the battery and home-run sections. A missing required field aborts
 * the whole parse with a TranslateException naming its path, while untagged or unknown entries are
 * simply left out.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameInfoHomeRun
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.LinkPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamWithLinkPlayers
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.*
import api.response.*
import json.GameDataEncoder
import com.google.gson.JsonParseException
import java.io.IOException

/**
 * Carries the home and visitor TeamParam that parse copies into Team objects for the "bt" and "hr"
 * sections. The translator keeps no other state, because parse works only on locals and these two
 * read-only properties, so one instance can parse several payloads for the same pair of teams.
 */
class GameInfoTranslater(
    val homeTeamParam: TeamParam,
    val visitorTeamParam: TeamParam,
) {

    /**
     * The helpers here read no instance state and take any team id they need as an argument. As a
     * result, only parse's "bt" and "hr" branches ever consult the constructor's TeamParams.
     */
    companion object {
        /**
         * Handles the "catalogLink" tag. It decodes the whole entry as a TextLink and requires
         * both text and url, throwing TranslateException naming the missing one. It returns null,
         * so the section is skipped, when the decoder yields anything that is not a TextLink.
         */
        private fun toCatalogLink(node: JsonNode): GameInfoCatalogLink? {
            val response = try {
                // node.toString() writes the Jackson node back out as JSON text, because the
                // decoder takes a string rather than a tree.
                GameDataEncoder().decode(TextLink::class.java, node.toString())
            } catch (e: JsonParseException) {
                // JsonParseException is rewrapped so callers of this translator only ever handle
                // TranslateException.
                throw TranslateException(e.message)
            }
            // The is-check also fails for a null result, so a decode that produces nothing leads
            // to a skipped section rather than an exception.
            return if (response is TextLink) {
                val text = response.text ?: throw TranslateException("GameInfo catalogLink/text is invalid")
                val url = response.url ?: throw TranslateException("GameInfo catalogLink/url is invalid")
                GameInfoCatalogLink(text, url)
            } else {
                null
            }
        }

        /**
         * A null list entry becomes a placeholder Player with a null id and an empty name instead
         * of being dropped, so the output list keeps the input's length and order. For example,
         * [A, null, B] gives three Players, the middle one blank. A non-null entry must have a
         * name.
         */
        private fun toBattlePlayer(player: BatteryResponse.BatteryPlayer?, teamId: String): Player {
            return if (player == null) {
                Player(null, "", teamId)
            } else {
                val name = player.name ?: throw TranslateException("GameInfo bt/Home or Visitor/Pitcher or Catcher/Name is invalid")
                Player(player.id, name, teamId)
            }
        }

        /**
         * Builds one side of the battery. A missing pitcher list is an error, but a missing
         * catcher list is allowed and yields a null catcher list rather than an empty one. Every
         * player is stamped with teamParam.id, the id from the constructor's TeamParam, not with
         * any id from the response.
         */
        private fun toBattleTeam(team: BatteryResponse.BatteryTeam, teamParam: Team): GameInfoBattery.BatteryItem {
            val pitcherList = team.pitcherList ?: throw TranslateException("GameInfo bt/Home or Visitor/Pitcher is invalid")
            val catcherList = team.catcherList
            var p = pitcherList.map { toBattlePlayer(it, teamParam.id) }.toList()
            var c = catcherList?.map { toBattlePlayer(it, teamParam.id) }?.toList()
            return GameInfoBattery.BatteryItem(teamParam, p, c)
        }

        /**
         * Works like toBattlePlayer. A null entry becomes LinkPlayer(null, "", teamId, "") so list
         * positions are kept. A non-null entry must have a name, and a missing text becomes "".
         */
        private fun toHomeRunPlayer(player: HomeRunResponse.HomeRunPlayer?, teamId: String): LinkPlayer {
            return if (player == null) {
                LinkPlayer(null, "", teamId, "")
            } else {
                val name = player.name ?: throw TranslateException("GameInfo hr/Visitor is invalid")
                LinkPlayer(player.id, name, teamId, player.text ?: "")
            }
        }

        /**
         * The team id and player list are both required. Unlike the battery helpers, null player
         * entries are dropped here, so [P1, null, P2] yields two players. Every non-null entry
         * must have both an id and a name, or the whole parse fails.
         */
        private fun toMvpTeam(team: MvpResponse.MvpTeam): GameInfoMvp.Team {
            val teamId = team.teamId ?: throw TranslateException("GameInfo mvp/Home or Visitor/Id is invalid")
            val playerList = team.playerList ?: throw TranslateException("GameInfo mvp/Home or Visitor/Player is invalid")

            val list = mutableListOf<GameInfoMvp.Player>()
            playerList.forEach { player ->
                val mvpPlayer = player?.let {
                    val id = it.id ?: throw TranslateException("GameInfo mvp/Home or Visitor/Player/Id is invalid")
                    val name = it.name ?: throw TranslateException("GameInfo mvp/Home or Visitor/Player/Name is invalid")
                    GameInfoMvp.Player(id, name)
                }
                // Only non-null conversions are added. The let above returns null just for a null
                // entry, since a bad entry throws instead.
                mvpPlayer?.let { list.add(it) }
            }

            return GameInfoMvp.Team(teamId, list)
        }

        /**
         * The player list is checked before the team id, so when both are missing the error names
         * Player. Null entries are skipped. Position name, batting type and name are required,
         * while a null id is passed through unchanged.
         */
        private fun toOrderTeam(team: OrderResponse.OrderTeam): GameInfoOrder.Team {
            val playerList = team.playerList ?: throw TranslateException("GameInfo odr/Home or Visitor/Player is invalid")
            val teamId = team.teamId ?: throw TranslateException("GameInfo odr/Home or Visitor/Id is invalid")

            val list = mutableListOf<GameInfoOrder.Player>()
            playerList.forEach { player ->
                val orderPlayer = player?.let {
                    val positionName = it.positionName ?: throw TranslateException("GameInfo odr/Home or Visitor/Player/PositionName is invalid")
                    val battingType = it.battingType ?: throw TranslateException("GameInfo odr/Home or Visitor/Player/BattingType is invalid")
                    val name = it.name ?: throw TranslateException("GameInfo odr/Home or Visitor/Player/Name is invalid")
                    GameInfoOrder.Player(positionName, battingType, it.id, name)
                }
                orderPlayer?.let { list.add(it) }
            }

            return GameInfoOrder.Team(teamId, list)
        }

        /**
         * Name and text are checked before the type is looked at, so a player lacking them fails
         * with the same message whatever the type. A missing teamId becomes "-1" and a missing id
         * becomes "". The return type is the common base, and callers cast it to the subclass
         * chosen by the type string they passed.
         */
        private fun toPitcherResultPlayer(player: PitcherRecordResponse.ResultPitcherPlayer, type: String): GameInfoPitcherRecord.PitcherResult {
            val name = player.name ?: throw TranslateException("GameInfo pr/Win or Lose or Save/name is invalid")
            val text = player.text ?: throw TranslateException("GameInfo pr/Win or Lose or Save/text is invalid")
            // Only the literals "Win", "Lose" and "Save" are accepted, and parse passes only these
            // three. Any other string throws.
            return when (type) {
                "Win" -> {
                    // "-1" as the missing-team marker matches the team id of the placeholder Save
                    // that parse builds when there is no save pitcher.
                    val teamId = player.teamId ?: "-1"
                    GameInfoPitcherRecord.Win(
                        teamId = teamId,
                        id = player.id ?: "",
                        name = name,
                        text = text,
                    )
                }
                "Lose" -> {
                    val teamId = player.teamId ?: "-1"
                    GameInfoPitcherRecord.Lose(
                        teamId = teamId,
                        id = player.id ?: "",
                        name = name,
                        text = text,
                    )
                }
                "Save" -> {
                    val teamId = player.teamId ?: "-1"
                    GameInfoPitcherRecord.Save(
                        teamId = teamId,
                        id = player.id ?: "",
                        name = name,
                        text = text,
                    )
                }
                else -> {
                    throw TranslateException("GameInfo pr/Win or Lose or Save is invalid")
                }
            }
        }

        /**
         * All four stat fields are required. game, win and lose are turned into strings with
         * toString(), while era is passed on as it is.
         */
        private fun toStarterStats(stats: StartingPitcherResponse.StarterStats): GameInfoStartingPitcher.Stat {
            val game = stats.game ?: throw TranslateException("GameInfo sp/Player/Stats/Game is invalid")
            val win = stats.win ?: throw TranslateException("GameInfo sp/Player/Stats/Win is invalid")
            val lose = stats.lose ?: throw TranslateException("GameInfo sp/Player/Stats/Lose is invalid")
            val era = stats.era ?: throw TranslateException("GameInfo sp/Player/Stats/Era is invalid")
            return GameInfoStartingPitcher.Stat(game.toString(), win.toString(), lose.toString(), era)
        }

        /**
         * The team id, player, name, pitching arm and grade are required. The player id may be
         * null, and a missing back number becomes "". Each of the two stats blocks is optional,
         * but a block that is present must be complete, because toStarterStats throws on any
         * missing field.
         */
        private fun toStarterTeam(team: StartingPitcherResponse.StartingTeam): GameInfoStartingPitcher.Team {
            // These are vars because they are assigned inside the let lambdas below. Each stays
            // null when its stats block is absent.
            var _starterStats1: GameInfoStartingPitcher.Stat? = null
            var _starterStats2: GameInfoStartingPitcher.Stat? = null
            val teamId = team.teamId ?: throw TranslateException("GameInfo sp/Id is invalid")
            val starterPlayer = team.starterPlayer ?: throw TranslateException("GameInfo sp/Player is invalid")
            val name = starterPlayer.name ?: throw TranslateException("GameInfo sp/Player/Name is invalid")
            val pitchingArm = starterPlayer.pitchingArm ?: throw TranslateException("GameInfo sp/Player/PitchingArm is invalid")
            val grade = starterPlayer.grade ?: throw TranslateException("GameInfo sp/Player/Grade is invalid")
            val id = starterPlayer.id
            val backNumber = starterPlayer.backNumber ?: ""
            starterPlayer.starterStats1?.let {
                _starterStats1 = toStarterStats(it)
            }
            starterPlayer.starterStats2?.let {
                _starterStats2 = toStarterStats(it)
            }
            val pitcherPlayer = GameInfoStartingPitcher.Player(id, name, backNumber, pitchingArm, grade, _starterStats1, _starterStats2)
            return GameInfoStartingPitcher.Team(teamId, pitcherPlayer)
        }

        /**
         * The player list is checked before the team id. Null entries are skipped. Each kept entry
         * needs position type, pitching arm, batting type and name, and a missing id becomes "",
         * whereas the order and starting-member helpers pass a null id through.
         */
        private fun toReserveTeam(team: ReserveMemberResponse.ReserveTeam): GameInfoReserveMember.Team {
            val reservePlayerList = team.reservePlayerList ?: throw TranslateException("GameInfo rm/Home or Visitor/Player is invalid")
            val teamId = team.teamId ?: throw TranslateException("GameInfo rm/Home or Visitor/Id is invalid")
            val list = mutableListOf<GameInfoReserveMember.Player>()
            reservePlayerList.forEach { player ->
                val item = player?.let {
                    val positionType = it.positionType ?: throw TranslateException("GameInfo rm/Home or Visitor/Player/PositionType is invalid")
                    val pitchingArm = it.pitchingArm ?: throw TranslateException("GameInfo rm/Home or Visitor/Player/PitchingArm is invalid")
                    val battingType = it.battingType ?: throw TranslateException("GameInfo rm/Home or Visitor/Player/BattingType is invalid")
                    val name = it.name ?: throw TranslateException("GameInfo rm/Home or Visitor/Player/Name is invalid")
                    GameInfoReserveMember.Player(positionType, pitchingArm, battingType, name, it.id ?: "")
                }
                item?.let { list.add(it) }
            }
            return GameInfoReserveMember.Team(teamId, list)
        }

        /**
         * Follows the same pattern as toOrderTeam: player list first, then team id, null entries
         * dropped, and position name, batting type and name required with a nullable id.
         */
        private fun toSmTeam(team: StartingMemberResponse.StartingTeam): GameInfoStartingMember.Team {
            val playerList = team.playerList ?: throw TranslateException("GameInfo sm/Home or Visitor/Player is invalid")
            val teamId = team.teamId ?: throw TranslateException("GameInfo sm/Home or Visitor/Id is invalid")

            val list = mutableListOf<GameInfoStartingMember.Player>()
            playerList.forEach { player ->
                val startingPlayer = player?.let {
                    val positionName = it.positionName ?: throw TranslateException("GameInfo sm/Home or Visitor/Player/PositionName is invalid")
                    val battingType = it.battingType ?: throw TranslateException("GameInfo sm/Home or Visitor/Player/BattingType is invalid")
                    val name = it.name ?: throw TranslateException("GameInfo sm/Home or Visitor/Player/Name is invalid")
                    GameInfoStartingMember.Player(positionName, battingType, it.id, name)
                }
                startingPlayer?.let { list.add(it) }
            }
            return GameInfoStartingMember.Team(teamId, list)
        }

        /**
         * All seven fields are required, and the first missing one in the order listed is the one
         * reported. run, hit and homeRun are converted with toString(), while vod, avg and era are
         * passed through unchanged.
         */
        private fun toTsTeam(team: TeamStatsVsResponse.StatsVsTeam): GameInfoTeamStatsVs.Team {
            val id = team.id ?: throw TranslateException("GameInfo ts/Home or Visitor/Id is invalid")
            val vod = team.vod ?: throw TranslateException("GameInfo ts/Home or Visitor/Vod is invalid")
            val run = team.run ?: throw TranslateException("GameInfo ts/Home or Visitor/Run invalid")
            val avg = team.avg ?: throw TranslateException("GameInfo ts/Home or Visitor/Avg is invalid")
            val hit = team.hit ?: throw TranslateException("GameInfo ts/Home or Visitor/Hit is invalid")
            val homeRun = team.homeRun ?: throw TranslateException("GameInfo ts/Home or Visitor/HomeRun is invalid")
            val era = team.era ?: throw TranslateException("GameInfo ts/Home or Visitor/Era is invalid")
            return GameInfoTeamStatsVs.Team(id, vod, run.toString(), avg, hit.toString(), homeRun.toString(), era)
        }
    }

    /**
     * Returns the sections in the order they appear in Result, or null when none survive, which
     * includes an empty Result array. Any TranslateException stops the parse at once and discards
     * the sections already built, so one bad entry loses the whole payload.
     */
    fun parse(entity: String): GameInfo? {
        val rootNode = try {
            // readTree signals malformed JSON with an IOException subtype, so the catch covers
            // parse errors as well as read failures and rewraps both as TranslateException.
            ObjectMapper().readTree(entity)
        } catch (e: IOException) {
            throw TranslateException("IOException:${e.message}")
        }
        // JsonNode.get returns null for an absent field, so a missing ResultSet or a missing
        // Result both reach the throw. An explicit JSON null for Result is a NullNode rather than
        // a Kotlin null, so it passes this check, iterates no elements and makes parse return
        // null.
        val elements = rootNode.get("ResultSet")?.get("Result") ?: throw TranslateException("GameInfo ResultSet/Result is invalid")
        val list = arrayListOf<GameInfoSection>()
        // For an array, Jackson iterates the elements in order. For an object, it iterates the
        // field values, so an object-shaped Result is also walked.
        elements.forEach { element ->
            val tag = if (element.has("Id")) element.get("Id").asText() else null
            // A null tag skips the when entirely, so an entry without an Id contributes nothing.
            val item = tag?.let { tagValue ->
                when (tagValue) {
                    "pr" -> {
                        // Every branch below decodes the element text on its own with a new
                        // GameDataEncoder and rewraps a JsonParseException as TranslateException.
                        // A decode result of the wrong class gives a null section instead of an
                        // error.
                        val response = try {
                            GameDataEncoder().decode(PitcherRecordResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is PitcherRecordResponse) {
                            // Win and Lose pitchers are required, while Save is optional and falls
                            // back to a placeholder Save("-1", "", "", "") so that
                            // GameInfoPitcherRecord always receives all three.
                            val winPitcherPlayer = response.winPitcherPlayer ?: throw TranslateException("GameInfo pr/Win is invalid")
                            val losePitcherPlayer = response.losePitcherPlayer ?: throw TranslateException("GameInfo pr/Lose is invalid")
                            // These casts hold because the type string passed selects exactly that
                            // subclass in toPitcherResultPlayer.
                            val win = toPitcherResultPlayer(winPitcherPlayer, "Win") as GameInfoPitcherRecord.Win
                            val lose = toPitcherResultPlayer(losePitcherPlayer, "Lose") as GameInfoPitcherRecord.Lose
                            val save = response.savePitcherPlayer?.let {
                                toPitcherResultPlayer(it, "Save") as GameInfoPitcherRecord.Save
                            } ?: GameInfoPitcherRecord.Save("-1", "", "", "")
                            GameInfoPitcherRecord(win, lose, save)
                        } else {
                            null
                        }
                    }
                    "bt" -> {
                        // Both team blocks and both team ids must be present. The ids are only
                        // checked for presence, though, and the Team objects for the section come
                        // from the constructor's TeamParams.
                        val response = try {
                            GameDataEncoder().decode(BatteryResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is BatteryResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo bt/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo bt/Away is invalid")
                            val _homeTeamId = homeTeam.teamId // validation only
                            val _awayTeamId = awayTeam.teamId // validation only
                            if (_homeTeamId == null) {
                                throw TranslateException("GameInfo bt/Home/Id is invalid")
                            }
                            if (_awayTeamId == null) {
                                throw TranslateException("GameInfo bt/Visitor/Id is invalid")
                            }
                            // Because toBattleTeam stamps players with these Team ids, a response
                            // team id that differs from the constructor's TeamParam has no effect
                            // on the battery output.
                            val _homeTeamParam = Team(homeTeamParam.id, homeTeamParam.name, homeTeamParam.minName, homeTeamParam.color)
                            val _visitorTeamParam = Team(visitorTeamParam.id, visitorTeamParam.name, visitorTeamParam.minName, visitorTeamParam.color)
                            GameInfoBattery(toBattleTeam(homeTeam, _homeTeamParam), toBattleTeam(awayTeam, _visitorTeamParam))
                        } else {
                            null
                        }
                    }
                    "hr" -> {
                        // Both teams, their ids and their player lists are required. Unlike "bt",
                        // each player's teamId here comes from the response's team id, while the
                        // Team wrapper comes from the constructor's TeamParam. If the two
                        // disagree, a player's teamId differs from its wrapper's id.
                        val response = try {
                            GameDataEncoder().decode(HomeRunResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is HomeRunResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo hr/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo hr/Visitor is invalid")
                            val homeTeamId = homeTeam.teamId ?: throw TranslateException("GameInfo hr/Home/Id is invalid")
                            val homeHomeRunPlayerList = homeTeam.homeRunPlayerList ?: throw TranslateException("GameInfo hr/Home/Player is invalid")
                            val visitorTeamId = awayTeam.teamId ?: throw TranslateException("GameInfo hr/Visitor/Id is invalid")
                            val visitorHomeRunPlayerList = awayTeam.homeRunPlayerList ?: throw TranslateException("GameInfo hr/Visitor/Player is invalid")

                            val homeTeam2 = Team(homeTeamParam.id, homeTeamParam.name, homeTeamParam.minName, homeTeamParam.color)
                            // Null entries turn into blank placeholder LinkPlayers, so each list
                            // keeps the length and order of the response list.
                            val homePlayers = homeHomeRunPlayerList.map { toHomeRunPlayer(it, homeTeamId) }.toList()
                            val homeWithPlayers = TeamWithLinkPlayers(homeTeam2, homePlayers)
                            val visitTeam = Team(visitorTeamParam.id, visitorTeamParam.name, visitorTeamParam.minName, visitorTeamParam.color)
                            val visitPlayers = visitorHomeRunPlayerList.map { toHomeRunPlayer(it, visitorTeamId) }.toList()
                            val visitorWithPlayers = TeamWithLinkPlayers(visitTeam, visitPlayers)

                            GameInfoHomeRun(homeWithPlayers, visitorWithPlayers)
                        } else {
                            null
                        }
                    }
                    "st" -> {
                        // The stadium section needs only its name. A missing name fails the whole
                        // parse.
                        val response = try {
                            GameDataEncoder().decode(StadiumResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is StadiumResponse) {
                            val stadiumName = response.stadiumName ?: throw TranslateException("GameInfo st/StadiumName is invalid")
                            GameInfoStadium(stadiumName)
                        } else {
                            null
                        }
                    }
                    "gt" -> {
                        // The game-time section is built from the single required gameTime value.
                        val response = try {
                            GameDataEncoder().decode(GameTimeResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is GameTimeResponse) {
                            val gameTime = response.gameTime ?: throw TranslateException("GameInfo gt/GameTime is invalid")
                            GameInfoGameTime(gameTime)
                        } else {
                            null
                        }
                    }
                    "atd" -> {
                        // The attendance value is required and is wrapped in a GameInfoAudience
                        // section.
                        val response = try {
                            GameDataEncoder().decode(AttendanceResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is AttendanceResponse) {
                            val attendance = response.attendance ?: throw TranslateException("GameInfo atd/Attendance is invalid")
                            GameInfoAudience(attendance)
                        } else {
                            null
                        }
                    }
                    "ep" -> {
                        // playerId may be null, and every other field is required. The checks run
                        // in the order written, so the first missing field is the one named in the
                        // error.
                        val response = try {
                            GameDataEncoder().decode(PlayEvent::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is PlayEvent) {
                            val teamId = response.teamId ?: throw TranslateException("GameInfo ep/TeamId is invalid")
                            val name = response.playerName ?: throw TranslateException("GameInfo ep/Name is invalid")
                            val inning = response.inning ?: throw TranslateException("GameInfo ep/Inning is invalid")
                            val hitAgainst = response.hitAgainst ?: throw TranslateException("GameInfo ep/HitAgainst is invalid")
                            val strikeout = response.strikeout ?: throw TranslateException("GameInfo ep/Strikeout is invalid")
                            val pointLost = response.pointLost ?: throw TranslateException("GameInfo ep/PointLost is invalid")
                            val hit = response.hit ?: throw TranslateException("GameInfo ep/Hit is invalid")
                            val homeRun = response.homeRun ?: throw TranslateException("GameInfo ep/HomeRun is invalid")
                            val rbi = response.rbi ?: throw TranslateException("GameInfo ep/Rbi is invalid")
                            val stolenBase = response.stolenBase ?: throw TranslateException("GameInfo ep/StolenBase is invalid")
                            val reason = response.reason ?: throw TranslateException("GameInfo ep/Reason is invalid")
                            GameInfoExcitingPlayer(
                                playerId = response.playerId,
                                name = name,
                                teamId = teamId,
                                inning = inning,
                                hitAgainst = hitAgainst,
                                strikeout = strikeout,
                                pointLost = pointLost,
                                hit = hit,
                                homeRun = homeRun,
                                rbi = rbi,
                                stolenBase = stolenBase,
                                reason = reason,
                            )
                        } else {
                            null
                        }
                    }
                    "catalogLink" -> toCatalogLink(element)
                    "bcn" -> {
                        // The broadcasts list is required, but an empty list still yields a
                        // BroadcastNet with no casts rather than a skipped section. A null entry
                        // becomes Cast("") instead of being dropped, so [A, null] gives [Cast(A),
                        // Cast("")], while a non-null entry without a name throws.
                        val response = try {
                            GameDataEncoder().decode(BroadcastNetResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is BroadcastNetResponse) {
                            val broadcasts = response.broadcasts ?: throw TranslateException("GameInfo bcn/Broadcasts is invalid")
                            val list = arrayListOf<BroadcastNet.Cast>()
                            broadcasts.forEach { item ->
                                val cast = item?.let {
                                    val name = it.name ?: throw TranslateException("GameInfo bcn/Broadcasts/Name is invalid")
                                    BroadcastNet.Cast(name)
                                } ?: BroadcastNet.Cast("")
                                list.add(cast)
                            }
                            BroadcastNet(list)
                        } else {
                            null
                        }
                    }
                    "bcr" -> {
                        // Radio casts are handled exactly as the net casts above: null entries
                        // become Cast(""), and a non-null entry must have a name.
                        val response = try {
                            GameDataEncoder().decode(BroadcastRadioResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is BroadcastRadioResponse) {
                            val broadcasts = response.broadcasts ?: throw TranslateException("GameInfo bcr/Broadcasts is invalid")
                            val list = arrayListOf<BroadcastRadio.Cast>()
                            broadcasts.forEach { item ->
                                val cast = item?.let {
                                    val name = it.name ?: throw TranslateException("GameInfo bcr/Broadcasts/Name is invalid")
                                    BroadcastRadio.Cast(name)
                                } ?: BroadcastRadio.Cast("")
                                list.add(cast)
                            }
                            BroadcastRadio(list)
                        } else {
                            null
                        }
                    }
                    "bct" -> {
                        // The casts follow the same rules as "bcn" and "bcr". The credit is a
                        // default BroadcastTv.Credit(), and nothing from the response feeds into
                        // it.
                        val response = try {
                            GameDataEncoder().decode(BroadcastTvResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is BroadcastTvResponse) {
                            val broadcasts = response.broadcasts ?: throw TranslateException("GameInfo bct/Broadcasts is invalid")
                            val credit = BroadcastTv.Credit()
                            val castList = arrayListOf<BroadcastTv.Cast>()
                            broadcasts.forEach { item ->
                                val cast = item?.let {
                                    BroadcastTv.Cast(it.name ?: throw TranslateException("GameInfo bct/Broadcasts/Name is invalid"))
                                } ?: BroadcastTv.Cast("")
                                castList.add(cast)
                            }
                            BroadcastTv(castList, credit)
                        } else {
                            null
                        }
                    }
                    "cmt" -> {
                        // The comment text is required and becomes a GameInfoPreview section.
                        val response = try {
                            GameDataEncoder().decode(CommentResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is CommentResponse) {
                            val gameText = response.gameText ?: throw TranslateException("GameInfo cmt/GameText is invalid")
                            GameInfoPreview(gameText)
                        } else {
                            null
                        }
                    }
                    "mvp" -> {
                        // The vote status, summary status and both teams are required. The home
                        // team is converted before the visitor, so a bad home team is the one
                        // reported when both are bad.
                        val response = try {
                            GameDataEncoder().decode(MvpResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is MvpResponse) {
                            val voteStatus = response.voteStatus ?: throw TranslateException("GameInfo mvp/VoteStatus is invalid")
                            val summaryStatus = response.summaryStatus ?: throw TranslateException("GameInfo mvp/SummaryStatus is invalid")
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo mvp/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo mvp/Visitor is invalid")
                            GameInfoMvp(voteStatus, summaryStatus, toMvpTeam(homeTeam), toMvpTeam(awayTeam))
                        } else {
                            null
                        }
                    }
                    "ts" -> {
                        // Both team blocks are required, and toTsTeam then requires all seven stat
                        // fields on each.
                        val response = try {
                            GameDataEncoder().decode(TeamStatsVsResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is TeamStatsVsResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo ts/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo ts/Visitor is invalid")
                            GameInfoTeamStatsVs(toTsTeam(homeTeam), toTsTeam(awayTeam))
                        } else {
                            null
                        }
                    }
                    "ipt" -> {
                        // The text is required and the stat is optional. When stat is null or "",
                        // the section becomes GameInfoPost(text, ""). Otherwise the stat comes
                        // first and the text second, so stat "3-1" with text "X" gives
                        // GameInfoPost("3-1", "X"), while stat "" with text "X" gives
                        // GameInfoPost("X", "").
                        val response = try {
                            GameDataEncoder().decode(StatItem::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is StatItem) {
                            val text = response.text ?: throw TranslateException("GameInfo ipt/Text is invalid")
                            val stat = response.stat
                            if (stat.isNullOrEmpty()) {
                                GameInfoPost(text, "")
                            } else {
                                GameInfoPost(stat, text)
                            }
                        } else {
                            null
                        }
                    }
                    "odr" -> {
                        // The section id is checked after both teams, so a payload missing a team
                        // reports the team before the id.
                        val response = try {
                            GameDataEncoder().decode(OrderResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is OrderResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo odr/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo odr/Visitor is invalid")
                            val id = response.id ?: throw TranslateException("GameInfo odr/Id is invalid")
                            GameInfoOrder(id, toOrderTeam(homeTeam), toOrderTeam(awayTeam))
                        } else {
                            null
                        }
                    }
                    "rm" -> {
                        // Both teams are required, and toReserveTeam drops null players and
                        // defaults a missing player id to "".
                        val response = try {
                            GameDataEncoder().decode(ReserveMemberResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is ReserveMemberResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo rm/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo rm/Visitor is invalid")
                            GameInfoReserveMember(toReserveTeam(homeTeam), toReserveTeam(awayTeam))
                        } else {
                            null
                        }
                    }
                    "sp" -> {
                        // The pitcher type and both teams are required. stat1Title and stat2Title
                        // are passed through even when null, and each team's stats blocks are
                        // likewise optional.
                        val response = try {
                            GameDataEncoder().decode(StartingPitcherResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is StartingPitcherResponse) {
                            val pitcherType = response.pitcherType ?: throw TranslateException("GameInfo sp/PitcherType is invalid")
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo sp/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo sp/Visitor is invalid")
                            GameInfoStartingPitcher(
                                pitcherType = pitcherType,
                                stat1Title = response.stat1Title,
                                stat2Title = response.stat2Title,
                                home = toStarterTeam(homeTeam),
                                visitor = toStarterTeam(awayTeam),
                            )
                        } else {
                            null
                        }
                    }
                    "sm" -> {
                        // Works like "odr": both teams and then the section id are required, and
                        // the teams go through toSmTeam.
                        val response = try {
                            GameDataEncoder().decode(StartingMemberResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is StartingMemberResponse) {
                            val homeTeam = response.homeTeam ?: throw TranslateException("GameInfo sm/Home is invalid")
                            val awayTeam = response.awayTeam ?: throw TranslateException("GameInfo sm/Visitor is invalid")
                            val id = response.id ?: throw TranslateException("GameInfo sm/Id is invalid")
                            GameInfoStartingMember(id, toSmTeam(homeTeam), toSmTeam(awayTeam))
                        } else {
                            null
                        }
                    }
                    "vdo" -> {
                        // The videos list must be present. An empty list, or one whose first entry
                        // is null, becomes an empty list even when later entries exist.
                        val response = try {
                            GameDataEncoder().decode(VideoResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is VideoResponse) {
                            val videos = response.videos ?: throw TranslateException("GameInfo vdo/Videos is invalid")
                            val list = if (videos.isEmpty() || videos.first() == null) {
                                emptyList()
                            } else {
                                val items = mutableListOf<GameInfoVideo.Item>()
                                videos.forEach { video ->
                                    val item = video?.let {
                                        val title = it.title ?: throw TranslateException("GameInfo vdo/Videos/Title is invalid")
                                        val thumUrl = it.thumUrl ?: throw TranslateException("GameInfo vdo/Videos/ThumUrl is invalid")
                                        val playUrl = it.playUrl ?: throw TranslateException("GameInfo vdo/Videos/PlayUrl is invalid")
                                        val durationText = it.durationText ?: throw TranslateException("GameInfo vdo/Videos/DurationText is invalid")
                                        val channelName = it.channelName ?: throw TranslateException("GameInfo vdo/Videos/ChannelName is invalid")
                                        val channelUrl = it.channelUrl ?: throw TranslateException("GameInfo vdo/Videos/ChannelUrl is invalid")
                                        // A video with any of those four fields empty is dropped
                                        // without an error. For example, [valid A, B with title
                                        // ""] keeps only A.
                                        if (title.isNotEmpty() && thumUrl.isNotEmpty() && playUrl.isNotEmpty() && durationText.isNotEmpty()) {
                                            GameInfoVideo.Item(title, thumUrl, playUrl, durationText, channelName, channelUrl)
                                        } else {
                                            null
                                        }
                                    }
                                    item?.let {
                                        items.add(it)
                                    }
                                }
                                items
                            }
                            // When every video was dropped, the section itself is omitted rather
                            // than added as an empty GameInfoVideo.
                            if (list.isEmpty()) {
                                null
                            } else {
                                GameInfoVideo(list)
                            }
                        } else {
                            null
                        }
                    }
                    "liveLink" -> {
                        // All six link fields are required, and the first missing one in the order
                        // written is reported.
                        val response = try {
                            GameDataEncoder().decode(LiveLinkResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is LiveLinkResponse) {
                            val externalFlag = response.externalFlag ?: throw TranslateException("GameInfo liveLink/externalFlag is invalid")
                            val linkFlag = response.linkFlag ?: throw TranslateException("GameInfo liveLink/linkFlag is invalid")
                            val linkText = response.linkText ?: throw TranslateException("GameInfo liveLink/linkText is invalid")
                            val permission = response.permission ?: throw TranslateException("GameInfo liveLink/permission is invalid")
                            val sec = response.sec ?: throw TranslateException("GameInfo liveLink/sec is invalid")
                            val url = response.url ?: throw TranslateException("GameInfo liveLink/url is invalid")
                            GameInfoLiveLink(
                                externalFlag = externalFlag,
                                linkFlag = linkFlag,
                                linkText = linkText,
                                permission = permission,
                                sec = sec,
                                url = url,
                            )
                        } else {
                            null
                        }
                    }
                    "ump" -> {
                        // The plate and the three base umpires are required, while left and right
                        // may be null and are passed on as they are.
                        val response = try {
                            GameDataEncoder().decode(UmpireResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is UmpireResponse) {
                            val plate = response.plate ?: throw TranslateException("GameInfo ump/Plate is invalid")
                            val first = response.first ?: throw TranslateException("GameInfo ump/First is invalid")
                            val second = response.second ?: throw TranslateException("GameInfo ump/Second is invalid")
                            val third = response.third ?: throw TranslateException("GameInfo ump/Third is invalid")
                            val left = response.left
                            val right = response.right
                            GameInfoUmpire(plate, first, second, third, left, right)
                        } else {
                            null
                        }
                    }
                    "rsn" -> {
                        // Both the title and the comment must be present to build a
                        // GameInfoReason.
                        val response = try {
                            GameDataEncoder().decode(ReasonResponse::class.java, element.toString())
                        } catch (e: JsonParseException) {
                            throw TranslateException(e.message)
                        }
                        if (response is ReasonResponse) {
                            val title = response.title ?: throw TranslateException("GameInfo rsn/Title is invalid")
                            val comment = response.comment ?: throw TranslateException("GameInfo rsn/Comment is invalid")
                            GameInfoReason(title, comment)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            // A null item here comes from a missing Id, an unlisted tag, a decode result of the
            // wrong class or a video section with no usable items. Such entries are left out
            // without an error.
            item?.let { list.add(it) }
        }
        // An empty section list gives null rather than an empty GameInfo, so callers must handle a
        // null result even for well-formed input.
        return if (list.isNotEmpty()) {
            GameInfo(list)
        } else {
            null
        }
    }
}
