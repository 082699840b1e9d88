/*
 * Turns the games in a game-list response into GameDetailViewItem rows for a list screen.
 * translateList walks the games and calls translateGame for each one. translateGame then builds
 * the required parts through translateGameDetailParam, translateTeams and translateStatus, and the
 * optional parts through translateBallStrikeOut and translateLive. Missing required fields are
 * reported by throwing TranslateException: a failure in a required part drops the whole game,
 * while a failure in an optional part only leaves that section null. translateLive reads the
 * includeLiveDetail field, so that field must hold the wanted value before translating, and
 * translateList sets it at the start of each call.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import android.os.Build
import app.gamelist.GameListResponse
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.CatalogLink
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameListLink
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Live
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.OtherMediaLink
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import app.util3.ColorParser
import app.error.codes.GameDetailViewItem
import app.error.codes.GameItem
import app.error.codes.GameListViewLink
import java.util.stream.Collectors

/**
 * Instances keep includeLiveDetail between calls, so what translateLive returns depends on the
 * last value assigned, whether by translateList or directly.
 */
class GameListMatchTranslator {

    /**
     * Only translateLive reads this. When the live entry has permission true, a LiveVideo is
     * produced only if this flag is true; otherwise that game gets no live video section.
     */
    var includeLiveDetail: Boolean = false

    /**
     * Returns null when the detail param, teams or status cannot be built, and translateList then
     * drops the game. The additionalInfo argument takes precedence over game.additionalInfo unless
     * it is null or empty.
     */
    fun translateGame(game: GameListResponse.Game, link: GameListViewLink?, additionalInfo: String?): GameDetailViewItem? {
        val param: GameDetailParam
        val teams: GameDetailViewItem.Score
        val status: GameDetailViewItem.Info
        // These three parts are required, so any TranslateException here ends the translation with
        // null.
        try {
            param = translateGameDetailParam(game, link)
            teams = translateTeams(game)
            status = translateStatus(game)
        } catch (e: TranslateException) {
            e.toString()
            return null
        }
        var bsor: GameDetailViewItem.Bsor? = null
        var live: GameDetailViewItem.LiveVideo? = null
        var header: GameDetailViewItem.Header? = null
        var japanese: GameDetailViewItem.Japanese? = null
        // Ball-strike-out and live video are optional: a TranslateException only leaves that
        // variable null, and the rest of the item is still built.
        try {
            bsor = translateBallStrikeOut(game)
        } catch (e: TranslateException) {
            e.toString()
        }
        try {
            live = translateLive(game)
        } catch (e: TranslateException) {
            e.toString()
        }
        // Example: additionalInfo "" and game.additionalInfo "Rain delay" give addInfo "Rain
        // delay", and a non-empty argument such as "Final" replaces the game's own text.
        val addInfo = if (additionalInfo.isNullOrEmpty()) game.additionalInfo else additionalInfo
        // A header is only created when it has something to show: text, a stadium or a live video.
        // Otherwise the item gets a null header.
        if (!addInfo.isNullOrEmpty() || !game.stadium.isNullOrEmpty() || live != null) {
            header = GameDetailViewItem.Header(addInfo, game.stadium, live)
        }
        var home: String? = null
        var visitor: String? = null
        // home/visitorに記載された日本語チーム名を取得
        if (game.home?.japanese?.isNotEmpty() == true) {
            game.home?.japanese?.let { home = it }
        }
        if (game.visitor?.japanese?.isNotEmpty() == true) {
            game.visitor?.japanese?.let { visitor = it }
        }
        // 日本語チーム名が存在すればJapaneseクラスを作成
        if (home != null || visitor != null) {
            japanese = GameDetailViewItem.Japanese(home, visitor)
        }

        val freeText = game.freeText

        if (game.deliveryType == null) {
            throw TranslateException("GameListResponse.Game deliveryType is invalid")
        } else {
            // deliveryType is converted with toInt before GameDelivery is built; only its isInning
            // result is passed on to the view item.
            val gameDelivery = GameDelivery(game.deliveryType.toInt())
            return GameDetailViewItem(param, header, japanese, teams, status, bsor, freeText, gameDelivery.isInning())
        }
    }

    /**
     * Checks the required fields in order and throws TranslateException at the first one that is
     * null or empty. Each team is optional as a whole. Without a home team, homeId, homeName and
     * homeMinName stay "-1". Without a visitor, visitorId is "-1" and visitorName and
     * visitorMinName are empty strings.
     */
    fun translateGameDetailParam(game: GameListResponse.Game, link: GameListViewLink?): GameDetailParam {
        var homeId: String = "-1"
        var homeName: String = "-1"
        var homeMinName: String = "-1"
        var visitorId: String = "-1"
        var visitorName: String = ""
        var visitorMinName: String = ""
        if (game.genreId.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game genreId is invalid")
        }
        if (game.id.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game id is invalid")
        }
        if (game.gameKindId.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game gameKindId is invalid")
        }
        if (game.subTitle.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game subTitle is invalid")
        }
        if (game.deliveryType == null) {
            throw TranslateException("GameListResponse.Game deliveryType is invalid")
        }
        if (game.statusId == null) {
            throw TranslateException("GameListResponse.Game statusId is invalid")
        }
        // When a home team is present, its id, name and minName must all be non-empty, otherwise
        // the whole param fails. The visitor checks below follow the same rule.
        if (game.home != null) {
            if (game.home.id.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game home/id is invalid")
            } else {
                homeId = game.home.id
            }
        }
        if (game.home != null) {
            if (game.home.name.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game home/name is invalid")
            } else {
                homeName = game.home.name
            }
        }
        if (game.home != null) {
            if (game.home.minName.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game home/minName is invalid")
            } else {
                homeMinName = game.home.minName
            }
        }

        if (game.visitor != null) {
            if (game.visitor.id.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game visitor/id is invalid")
            } else {
                visitorId = game.visitor.id
            }
        }
        if (game.visitor != null) {
            if (game.visitor.name.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game visitor/name is invalid")
            } else {
                visitorName = game.visitor.name
            }
        }
        if (game.visitor != null) {
            if (game.visitor.minName.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game visitor/minName is invalid")
            } else {
                visitorMinName = game.visitor.minName
            }
        }

        // The home team comes first in the title, e.g. home "Giants" and visitor "Tigers" give
        // "Giants vs Tigers".
        val title = "$homeName vs $visitorName"
        // A missing team or a color that ColorParser returns null for falls back to 0.
        val homePrimaryColor = ColorParser.parseColor(game.home?.color) ?: 0
        val visitorPrimaryColor = ColorParser.parseColor(game.visitor?.color) ?: 0

        var gameListLink: GameListLink? = null
        // The optional list link is copied with the same text and url. It is null when no link is
        // passed.
        if (link != null) {
            gameListLink = GameListLink(link.text, link.url)
        }

        // Stream.toList() は API 34 以降でのみ利用できるため、それ未満では Collectors.toList() で収集する
        val otherMediaLinks = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Both branches map every other-media entry to OtherMediaLink with its url and
            // thumbnail. The result is null when the game has no live entry or the live entry has
            // no list.
            game.live?.otherMediaLinks?.stream()?.map { OtherMediaLink(it.url, it.thumbnail) }
                ?.collect(Collectors.toList())?.toList()
        } else {
            game.live?.otherMediaLinks?.stream()?.map { OtherMediaLink(it.url, it.thumbnail) }
                ?.toList()
        }

        // Copies the live fields one to one, with isAppNativePlayerGenre stored as
        // isAppNativePlayer. There is no validation here, so null fields pass through unchanged.
        val live = if (game.live != null) {
            Live(
                statusId = game.live.statusId,
                permission = game.live.permission,
                sourceId = game.live.sourceId,
                url = game.live.url,
                linkText = game.live.linkText,
                externalFlag = game.live.externalFlag,
                sec = game.live.sec,
                playlistId = game.live.playlistId,
                channelName = game.live.channelName,
                channelLinkUrl = game.live.channelLinkUrl,
                bannerImageUrl = game.live.bannerImageUrl,
                bannerImageLinkUrl = game.live.bannerImageLinkUrl,
                daiAssetKey = game.live.daiAssetKey,
                daiCh = game.live.daiCh,
                daiMainM3u8 = game.live.daiMainM3u8,
                daiBackupM3u8 = game.live.daiBackupM3u8,
                isAppNativePlayer = game.live.isAppNativePlayerGenre,
                adTagUrlIos = game.live.adTagUrlIos,
                adTagUrlAndroid = game.live.adTagUrlAndroid,
                daiIuIos = game.live.daiIuIos,
                daiIuAndroid = game.live.daiIuAndroid,
                daiCustParamsIos = game.live.daiCustParamsIos,
                daiCustParamsAndroid = game.live.daiCustParamsAndroid,
                daiSrIos = game.live.daiSrIos,
                daiSrAndroid = game.live.daiSrAndroid,
                serviceTypeIos = game.live.serviceTypeIos,
                serviceTypeAndroid = game.live.serviceTypeAndroid,
                headerTitle = game.live.headerTitle,
                pipEnabledIos = game.live.pipEnabledIos,
                pipEnabledAndroid = game.live.pipEnabledAndroid,
                otherMediaLinks = otherMediaLinks,
                otherMediaTitle = game.live.otherMediaTitle
            )
        } else {
            null
        }

        // The catalog link is optional and is copied field by field when present.
        val catalogLink = if (game.catalogLink != null) {
            CatalogLink(game.catalogLink.text, game.catalogLink.id, game.catalogLink.url)
        } else {
            null
        }

        // gameKindId is parsed with String.toInt, so a non-numeric value raises
        // NumberFormatException rather than TranslateException. isLive is true only for statusId 3
        // or 4, e.g. statusId 3 gives true and statusId 2 gives false.
        return GameDetailParam(
            genreId = game.genreId,
            gameId = game.id,
            gameClassId = game.gameKindId.toInt(),
            title = title,
            subTitle = game.subTitle,
            status = GameStatus(game.statusId),
            isLive = game.statusId.toInt() == 3 || game.statusId.toInt() == 4,
            homeTeamParam = TeamParam(
                id = homeId,
                name = homeName,
                minName = homeMinName,
                color = homePrimaryColor
            ),
            visitorTeamParam = TeamParam(
                id = visitorId,
                name = visitorName,
                minName = visitorMinName,
                color = visitorPrimaryColor
            ),
            delivery = GameDelivery(game.deliveryType),
            gameLinkUrl = game.gameLinkUrl,
            adType = game.adParam,
            otherLink = gameListLink,
            live = live,
            catalogLink = catalogLink
        )
    }

    /**
     * A team that is present must have a non-empty name, otherwise TranslateException is thrown; a
     * missing team gets an empty name. The result code picks the win color: 1 marks home, 2 marks
     * visitor, and null or any other value marks neither.
     */
    fun translateTeams(game: GameListResponse.Game): GameDetailViewItem.Score {
        var home = ""
        var visitor = ""
        if (game.home != null) {
            if (game.home.name.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game home/name is invalid")
            } else {
                home = game.home.name
            }
        }

        if (game.visitor != null) {
            if (game.visitor.name.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game home/name is invalid")
            } else {
                visitor = game.visitor.name
            }
        }

        return GameDetailViewItem.Score(
            homeTeamName = home,
            homeSubText = game.home?.subText,
            homeLogoUrl = game.home?.logoUrl,
            homeScore = game.home?.score,
            isHomeWinColor = game.result != null && game.result.toInt() == 1,
            visitorTeamName = visitor,
            visitorSubText = game.visitor?.subText,
            visitorLogoUrl = game.visitor?.logoUrl,
            visitorScore = game.visitor?.score,
            isVisitorWinColor = game.result != null && game.result.toInt() == 2,
            time = game.time
        )
    }

    /**
     * displayStatusName is required. Players are optional, but an invalid player propagates
     * TranslateException from translatePlayer and fails the status, and so the whole game.
     */
    fun translateStatus(game: GameListResponse.Game): GameDetailViewItem.Info {
        if (game.displayStatusName.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game displayStatusName is invalid")
        }

        val homePlayer1 = translatePlayer(game.home?.firstPlayer)
        val homePlayer2 = translatePlayer(game.home?.secondPlayer)
        val visitorPlayer1 = translatePlayer(game.visitor?.firstPlayer)
        val visitorPlayer2 = translatePlayer(game.visitor?.secondPlayer)

        var homeIcon: Int? = null
        var visitorIcon: Int? = null
        // stTb 1 gives home a batter icon and visitor an empty batter icon. stTb 2 gives home an
        // empty pitcher icon and visitor a pitcher icon. A null or any other value leaves both
        // icons null.
        when (game.stTb?.toInt()) {
            1 -> {
                homeIcon = R.drawable.ic_game_batter
                visitorIcon = R.drawable.ic_game_empty_batter
            }
            2 -> {
                homeIcon = R.drawable.ic_game_empty_pitcher
                visitorIcon = R.drawable.ic_game_pitcher
            }
            else -> {}
        }

        return GameDetailViewItem.Info(
            homeFirstPlayer = homePlayer1,
            homeSecondPlayer = homePlayer2,
            homeAttackImageRes = homeIcon,
            visitorFirstPlayer = visitorPlayer1,
            visitorSecondPlayer = visitorPlayer2,
            visitorAttackImageRes = visitorIcon,
            displayStatusName = game.displayStatusName
        )
    }

    /**
     * Returns null for a missing player. A player that is present must have a non-empty type and
     * name, otherwise TranslateException is thrown.
     */
    fun translatePlayer(player: GameListResponse.Player?): GameDetailViewItem.Player? {
        return if (player == null) {
            null
        } else {
            if (player.type.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game/player type is invalid")
            }
            if (player.name.isNullOrEmpty()) {
                throw TranslateException("GameListResponse.Game/player name is invalid")
            }

            GameDetailViewItem.Player(type = player.type, name = player.name)
        }
    }

    /**
     * Returns null when the game has no bsor block. All four of its fields must be non-empty, and
     * any failure here only omits the bsor section in translateGame. Each count string maps to a
     * drawable.
     */
    fun translateBallStrikeOut(game: GameListResponse.Game): GameDetailViewItem.Bsor? {
        if (game.bsor == null) {
            return null
        }
        if (game.bsor.ball.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game/bsor ball is invalid")
        }
        if (game.bsor.strike.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game/bsor strike is invalid")
        }
        if (game.bsor.out.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game/bsor out is invalid")
        }
        if (game.bsor.runner.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game/bsor runner is invalid")
        }

        // Balls map from "1" to "4", while strikes and outs below map only from "1" to "3". Any
        // other string, such as "0", gets the empty icon.
        val ball = when (game.bsor.ball) {
            "1" -> R.drawable.ic_game_ball_one
            "2" -> R.drawable.ic_game_ball_two
            "3" -> R.drawable.ic_game_ball_three
            "4" -> R.drawable.ic_game_ball_four
            else -> R.drawable.ic_game_ball_empty
        }

        val strike = when (game.bsor.strike) {
            "1" -> R.drawable.ic_game_strike_one
            "2" -> R.drawable.ic_game_strike_two
            "3" -> R.drawable.ic_game_strike_three
            else -> R.drawable.ic_game_strike_empty
        }

        val out = when (game.bsor.out) {
            "1" -> R.drawable.ic_game_out_one
            "2" -> R.drawable.ic_game_out_two
            "3" -> R.drawable.ic_game_out_three
            else -> R.drawable.ic_game_out_empty
        }

        // The runner value is a three-character string of 0s and 1s with one drawable for each of
        // the eight combinations. Anything else, e.g. "1", falls back to the empty base icon.
        val base = when (game.bsor.runner) {
            "000" -> R.drawable.ic_game_base_000
            "001" -> R.drawable.ic_game_base_001
            "010" -> R.drawable.ic_game_base_010
            "011" -> R.drawable.ic_game_base_011
            "100" -> R.drawable.ic_game_base_100
            "101" -> R.drawable.ic_game_base_101
            "110" -> R.drawable.ic_game_base_110
            "111" -> R.drawable.ic_game_base_111
            else -> R.drawable.ic_game_base_empty
        }
        return GameDetailViewItem.Bsor(ball, strike, out, base)
    }

    /**
     * Returns null when there is no game or no live entry. When a live entry exists, its live,
     * text and permission fields are required.
     */
    fun translateLive(game: GameListResponse.Game?): GameDetailViewItem.LiveVideo? {
        if (game?.live == null) {
            return null
        }
        if (game.live.live == null) {
            throw TranslateException("GameListResponse.Game/live live is invalid")
        }
        if (game.live.text.isNullOrEmpty()) {
            throw TranslateException("GameListResponse.Game/live text is invalid")
        }
        if (game.live.permission == null) {
            throw TranslateException("GameListResponse.Game/live permission is invalid")
        }

        // With permission true, the video is shown only when includeLiveDetail is set. With
        // permission false, a live statusId of 5 shows the video only while the game statusId is 3
        // or 4, and any other live status always shows it. Example: permission false, live
        // statusId 5 and game statusId 2 reach the final return null.
        if (game.live.permission == true) {
            return if (this.includeLiveDetail) {
                GameDetailViewItem.LiveVideo(game.live.text, game.live.live)
            } else {
                null
            }
        } else {
            if (game.live.statusId != null && game.live.statusId.toInt() == 5) {
                if ((game.statusId != null && game.statusId.toInt() == 3) || (game.statusId != null && game.statusId.toInt() == 4)) {
                    return GameDetailViewItem.LiveVideo(game.live.text, game.live.live)
                }
            } else {
                return GameDetailViewItem.LiveVideo(game.live.text, game.live.live)
            }
        }

        return null
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Games that fail translation are
     * skipped silently, so the result can be shorter than the input, and even empty.
     */
    fun translateList(
        list: List<GameListResponse.Game>?,
        includeLiveDetail: Boolean,
        link: GameListViewLink?,
        onlyLiveGame: Boolean = false,
        additionalInfo: String? = null
    ): List<GameItem>? {
        if (list.isNullOrEmpty()) {
            return null
        }

        // This must be set before any translateGame call, because translateLive reads it for every
        // game in this pass.
        this.includeLiveDetail = includeLiveDetail

        // Null entries are removed before iteration, so translateGame never receives a null game.
        var games = list.filterNotNull()
        var newList = arrayListOf<GameItem>()
        for (game in games) {
            var gameViewItem: GameDetailViewItem? = null
            if (onlyLiveGame) {
                // With onlyLiveGame, a game whose isLive is null or false is skipped without being
                // translated.
                if (game.isLive == true) {
                    gameViewItem = translateGame(game, link, additionalInfo)
                    if (gameViewItem != null) {
                        newList.add(gameViewItem)
                    }
                }
            } else {
                gameViewItem = translateGame(game, link, additionalInfo)
                if (gameViewItem != null) {
                    newList.add(gameViewItem)
                }
            }
        }

        // Returns a read-only copy of the accumulated list.
        return newList.toList()
    }

}
