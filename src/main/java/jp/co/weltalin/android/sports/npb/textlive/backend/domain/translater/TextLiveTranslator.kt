/*
 * Turns game-list and prefecture API responses into one flat list of GameItem rows for a list
 * screen. The rows are league bars, notes, game rows from GameListMatchTranslator, link rows and
 * no-game placeholders. buildSectionItems and buildLiveSectionItems walk the response sections in
 * order. Once any section yields game rows, they put a favorite-team block in front, built from
 * the same sections by buildFavoriteSection. That block filters games through getFavoriteTeamGame
 * and getFavoriteOtherMatch, which read on/off flags from the default shared preferences and the
 * featured entries from TextLiveCache, so a public build method must have stored a Context first.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import android.content.Context
import android.graphics.Color
import androidx.preference.PreferenceManager
import app.gamelist.GameListResponse
import app.gamelist.HeaderInfo
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import app.model.response.PrefecturesResponse
import app.util2.EiCookieListener
import app.error.codes.GameListViewNoGameHsbLocalAtBat
import app.error.codes.GameItem
import app.error.codes.GameListViewLeagueBar
import app.error.codes.GameListViewLink
import app.error.codes.GameListViewNote
import app.error.codes.GameListViewPrefecture
import app.error.codes.GameListViewNoGame

/**
 * API レスポンス -> View(UI) 変換 Translator
 */
class TextLiveTranslator {

    /**
     * Assigned only by the first public build call and never replaced afterwards; the favorite
     * filters read preferences and string resources through it, so they must not run before one of
     * those calls.
     */
    private lateinit var _context: Context

    /**
     * Turns a section or response link into a link row; a null result means no link row is added.
     */
    private val linkTranslator: EiCookieListener = EiCookieListener()

    private val matchTranslator: GameListMatchTranslator = GameListMatchTranslator()

    /**
     * Holds the PrefectureTranslator object itself; only buildPrefectureItems uses it.
     */
    private val prefectureTranslator = PrefectureTranslator

    /**
     * セクション一覧からお気に入りチームが関わる試合を抽出し、お気に入りセクションを構築する。
     *
     * @param prefectures API レスポンスのセクション一覧
     * @param npbFavoriteTeamId NPB お気に入りチーム ID
     */
    private fun buildFavoriteSection(
        prefectures: List<GameListResponse.GameList?>?,
        isAdsEnabled: Boolean,
        npbFavoriteTeamId: String,
        isLiveView: Boolean
    ): ArrayList<GameItem>? {
        // A null or empty input gives null, which both callers treat as "no favorite block".
        if (prefectures.isNullOrEmpty()) {
            return null
        }

        // お気に入り1軍、2軍（またはほか）に分けて処理
        val favoriteFirstTeam = arrayListOf<GameListResponse.Game>()
        // Each matching section overwrites these links, so only the link of the last section that
        // contributed games is kept for the whole group.
        var favoriteFirstTeamLink: GameListViewLink? = null
        val favoriteOtherTeam = arrayListOf<GameListResponse.Game>()
        var favoriteOtherTeamLink: GameListViewLink? = null

        // Each section goes through both filters, and nothing here stops one game from matching
        // both, for example when its home id equals the favorite and its visitor's parentTeamId
        // equals it too.
        prefectures.forEach { prefecture ->
            if (prefecture != null) {
                if (!prefecture.games.isNullOrEmpty()) {
                    val target = prefecture.games
                    // お気に入りのチームで絞り込み
                    var favoriteTeamGames: MutableList<GameListResponse.Game> = getFavoriteTeamGame(target, npbFavoriteTeamId, isLiveView)
                    // お気に入りチームが該当する試合に結合
                    if (favoriteTeamGames.isNotEmpty()) {
                        favoriteFirstTeam.addAll(favoriteTeamGames)
                        favoriteFirstTeamLink = linkTranslator.toTextLink(prefecture.link)
                    }

                    // お気に入りチーム（またはその親チーム）が関わる2軍以下の試合を抽出
                    val _targetOtherGames = prefecture.games
                    favoriteTeamGames = getFavoriteOtherMatch(_targetOtherGames, npbFavoriteTeamId, isLiveView)
                    if (favoriteTeamGames.isNotEmpty()) {
                        favoriteOtherTeam.addAll(favoriteTeamGames)
                        favoriteOtherTeamLink = linkTranslator.toTextLink(prefecture.link)
                    }
                }
            }
        }

        // Returning null here keeps the favorite header bar from being added with nothing under
        // it.
        if (favoriteFirstTeam.isEmpty() && favoriteOtherTeam.isEmpty()) {
            return null
        }

        // 同じ id の試合が重複している場合は除去する
        var firstTeamGames: List<GameListResponse.Game> = favoriteFirstTeam
        // The same game can appear in several sections; the copy is only made when a repeat
        // exists, e.g. ids [a, b, a] become [a, b].
        if (favoriteFirstTeam.hasDuplicateIds()) {
            firstTeamGames = favoriteFirstTeam.distinctById()
        }
        var otherTeamGames: List<GameListResponse.Game> = favoriteOtherTeam
        if (favoriteOtherTeam.hasDuplicateIds()) {
            otherTeamGames = favoriteOtherTeam.distinctById()
        }

        // Row order is the grey bar, first-team rows, then the other-team games split into two
        // labelled groups.
        val items = arrayListOf<GameItem>()
        // 先頭セクション "お気に入りチーム"
        items.add(
            GameListViewLeagueBar(
                "\u304a\u6c17\u306b\u5165\u308a\u30c1\u30fc\u30e0",
                Color.parseColor("#555555")
            )
        )
        // 1軍
        val section1Games = matchTranslator.translateList(firstTeamGames, isAdsEnabled, favoriteFirstTeamLink, isLiveView, "1\u8ecd")
        // translateList may return null, in which case that group adds nothing while the header
        // bar stays.
        section1Games?.let { items.addAll(it) }
        // 2軍、3軍ほか 部分を分ける
        var favoriteOtherSectionFirst = otherTeamGames.filter { !it.involvesFeaturedTeam() }
        val favoriteOtherSectionFirstGames = matchTranslator.translateList(favoriteOtherSectionFirst, isAdsEnabled, favoriteOtherTeamLink, isLiveView, "2\u8ecd")
        favoriteOtherSectionFirstGames?.let { items.addAll(it) }

        var favoriteOtherSectionBall = otherTeamGames.filter { it.involvesFeaturedTeam() }
        val favoriteOtherSectionBallGames = matchTranslator.translateList(favoriteOtherSectionBall, isAdsEnabled, favoriteOtherTeamLink, isLiveView, "3\u8ecd\u307b\u304b")
        favoriteOtherSectionBallGames?.let { items.addAll(it) }

        // The list always starts with the header bar, even if all three translations returned
        // null.
        return items
    }

    /**
     * お気に入りチームが関わる（home または visitor の id が一致する）試合を抽出する。
     * 設定が無効な場合、またはお気に入りチームが親チームを持たないチームに含まれる場合は空になる。
     *
     * @param favoriteId お気に入りチーム ID
     * @return お気に入りチームが含まれる試合リスト
     */
    private fun getFavoriteTeamGame(games: List<GameListResponse.Game?>?, favoriteId: String, isLiveView: Boolean): MutableList<GameListResponse.Game> {
        val targetGames: MutableList<GameListResponse.Game> = mutableListOf()

        // If the favorite is one of the featured team ids, this lookup returns nothing, and
        // getFavoriteOtherMatch matches that team by its own id instead.
        val teamIds = TextLiveCache.getInstance().getFeaturedEntries().map { it.teamId }
        // The flag defaults to false, so the first-team filter stays off until the preference has
        // been set to true.
        val isEnabled = PreferenceManager.getDefaultSharedPreferences(_context).getBoolean(_context.getString(2131952115), false)
        if (!isEnabled || teamIds.contains(favoriteId) || games.isNullOrEmpty()) {
            return targetGames
        }

        // In live view a game must also have isLive == true; a null isLive counts as not live.
        if (isLiveView) {
            // ライブ中の試合に限定
            games.filterNotNull().forEach { game: GameListResponse.Game ->
                if (game.isLive == true && (game.home?.id == favoriteId || game.visitor?.id == favoriteId)) {
                    targetGames.add(game)
                }
            }
        } else {
            games.filterNotNull().forEach { game: GameListResponse.Game ->
                if (game.home?.id == favoriteId || game.visitor?.id == favoriteId) {
                    targetGames.add(game)
                }
            }
        }

        return targetGames
    }

    /**
     * お気に入り他グループ（2軍以下）に関連する試合を抽出する。
     * お気に入りチームが親チームを持たないチームに含まれる場合はチーム ID、
     * それ以外は親チーム ID で一致を判定する。設定が無効な場合は空になる。
     */
    private fun getFavoriteOtherMatch(games: List<GameListResponse.Game?>?, favoriteId: String, isLiveView: Boolean): MutableList<GameListResponse.Game> {
        val targetGames: MutableList<GameListResponse.Game> = mutableListOf()

        val teamIds = TextLiveCache.getInstance().getFeaturedEntries().map { it.teamId }
        // Uses a different preference key from getFavoriteTeamGame, so the first-team and
        // other-team groups are switched on and off independently.
        val isEnabled = PreferenceManager.getDefaultSharedPreferences(_context).getBoolean(_context.getString(2131952102), false)
        if (!isEnabled || games.isNullOrEmpty()) {
            return targetGames
        }

        // Featured teams are matched on the side's own id; any other favorite matches games where
        // either side's parentTeamId equals it, e.g. favorite "X" includes a game whose visitor
        // has parentTeamId "X".
        if (teamIds.contains(favoriteId)) {
            if (isLiveView) {
                // ライブのみ
                games.filterNotNull().forEach { game: GameListResponse.Game ->
                    if (game.isLive == true && (game.home?.id == favoriteId || game.visitor?.id == favoriteId)) {
                        targetGames.add(game)
                    }
                }
            } else {
                games.filterNotNull().forEach { game: GameListResponse.Game ->
                    if (game.home?.id == favoriteId || game.visitor?.id == favoriteId) {
                        targetGames.add(game)
                    }
                }
            }
        } else {
            if (isLiveView) {
                // ライブのみ
                games.filterNotNull().forEach { game ->
                    if (game.isLive == true && (game.home?.parentTeamId == favoriteId || game.visitor?.parentTeamId == favoriteId)) {
                        targetGames.add(game)
                    }
                }
            } else {
                games.filterNotNull().forEach { game: GameListResponse.Game ->
                    if (game.home?.parentTeamId == favoriteId || game.visitor?.parentTeamId == favoriteId) {
                        targetGames.add(game)
                    }
                }
            }
        }

        return targetGames
    }


    /**
     * Builds the rows for the normal (non-live) list; stealthTeams only decides whether an empty
     * section list yields a placeholder row or null.
     */
    fun buildSectionItems(context: Context, response: GameListResponse?, groupId: String, isAdsEnabled: Boolean, npbFavoriteTeamId: String, stealthTeams: Boolean): List<GameItem>? {
        if (!this::_context.isInitialized) {
            _context = context
        }
        // A null response or an empty group gives null rather than an empty list.
        if (response == null) {
            return null
        }
        val group = response.group
        if (group.isNullOrEmpty()) {
            return null
        }

        // セクション単位に考え、スコア一覧を構成する
        val sections = response.sections
        // With no sections, one placeholder row is returned unless stealthTeams is true; groupId
        // "hsb_local_atbat" selects its own placeholder type.
        if (sections.isNullOrEmpty()) {
            return if (!stealthTeams) {
                when (groupId) {
                    "hsb_local_atbat" -> listOf<GameItem>(GameListViewNoGameHsbLocalAtBat())
                    else -> listOf<GameItem>(GameListViewNoGame())
                }
            } else {
                null
            }
        }

        var addSectionContents = false
        val sectionsGameItem = ArrayList<GameItem>()
        // Null sections and sections without a header are skipped entirely, including their games.
        sections.forEach { section ->
            if (section != null) {
                /**
                 * セクションごとの header, note, link, games[] に対しての処理
                 */
                if (section.header != null) {
                    // header//
                    val leagueBarItem = toHeaderItem(section.header)
                    // toHeaderItem drops the bar when the title or color is missing or the color
                    // will not parse; the note, games and link of the section are still added.
                    if (leagueBarItem != null) {
                        sectionsGameItem.add(leagueBarItem)
                    }

                    // note//
                    val _note = section.note
                    val noteItem = if ((_note != null) && (_note.isNotEmpty())) {
                        GameListViewNote(_note)
                    } else {
                        null
                    }
                    if (noteItem != null) {
                        sectionsGameItem.add(noteItem)
                    }

                    // リンク //
                    val listViewLink = linkTranslator.toTextLink(section.link)

                    // games　が　null / empty か確認
                    var _games = section.games ?: mutableListOf()

                    // 日程のあるリーグの場合
                    if (!_games.isNullOrEmpty()) {
                        // The flag is set only when some section produced game rows, so sections
                        // that show only placeholders never cause a favorite block.
                        val matchItems = matchTranslator.translateList(section.games, isAdsEnabled, listViewLink)
                        if (matchItems != null) {
                            sectionsGameItem.addAll(matchItems)
                            addSectionContents = true
                        }
                    } else {
                        // 日程がないリーグの場合
                        if (groupId == "hsb_local_atbat") {
                            // A headed section without games still shows a placeholder, chosen by
                            // groupId the same way as the no-sections case.
                            sectionsGameItem.add(GameListViewNoGameHsbLocalAtBat())
                        } else {
                            sectionsGameItem.add(GameListViewNoGame())
                        }
                    }

                    // The link was computed before the games but is appended after them, so each
                    // section ends with its link row.
                    if (listViewLink != null) {
                        sectionsGameItem.add(listViewLink)
                    }
                }
            }
        }

        // お気に入りセクションを追加
        if (addSectionContents) {
            // Passes isLiveView false, so the favorite filters do not require games to be live.
            var favoriteItems = buildFavoriteSection(sections, isAdsEnabled, npbFavoriteTeamId, false)
            if (favoriteItems != null) {
                // お気に入りセクションを先頭に挿入
                sectionsGameItem.addAll(0, favoriteItems)
            }
        }

        // Can be an empty list when every section is null or headerless, which differs from the
        // null returned for a missing response.
        return sectionsGameItem
    }

    // LIVE用: ライブ対象の試合を持つセクションのみで一覧を構成する
    fun buildLiveSectionItems(context: Context, response: GameListResponse?, isAdsEnabled: Boolean, npbFavoriteTeamId: String): ArrayList<GameItem>? {
        // The Context is kept only the first time any build method runs.
        if (!this::_context.isInitialized) {
            _context = context
        }
        if (response == null) {
            return null
        }
        val group = response.group
        if (group.isNullOrEmpty()) {
            return null
        }

        // セクション単位に考え、スコア一覧を構成する
        val sections = response.sections
        // Unlike buildSectionItems, empty sections give null here and no placeholder row.
        if (sections.isNullOrEmpty()) {
            return null
        }
        // 有効な試合を持つセクションが存在したか
        var addSectionContents: Boolean = false

        val sectionsGameItem = ArrayList<GameItem>()
        sections.forEach { section ->
            if (section != null) {
                /**
                 * セクションごとの header, note, link, games[] に対しての処理
                 */
                if (section.header != null) {
                    // リンク //
                    val listViewLink = linkTranslator.toTextLink(section.link)

                    // Game rows are built first with the live flag set, and a section is emitted
                    // only when they are non-empty: header, note, rows, then link.
                    val matchItems = matchTranslator.translateList(section.games, isAdsEnabled, listViewLink, true)

                    if (!matchItems.isNullOrEmpty()) {
                        /**
                         * セクションごとの header ヘッダー組み立て
                         * 有効なゲームを持つもののみ
                         */
                        val leagueBarItem = toHeaderItem(section.header)

                        // header//
                        if (leagueBarItem != null) {
                            sectionsGameItem.add(leagueBarItem)
                        }

                        // note//
                        val _note = section.note
                        val noteItem = if ((_note != null) && (_note.isNotEmpty())) {
                            GameListViewNote(_note)
                        } else {
                            null
                        }
                        if (noteItem != null) {
                            sectionsGameItem.add(noteItem)
                        }

                        sectionsGameItem.addAll(matchItems)

                        if (listViewLink != null) {
                            sectionsGameItem.add(listViewLink)
                        }

                        // Sections without live rows leave this false, so with no live games
                        // anywhere the result is an empty list without a favorite block.
                        addSectionContents = true
                    }
                }
            }
        }

        // お気に入りセクションを追加
        if (addSectionContents) {
            // Passes isLiveView true, so both favorite filters keep only games with isLive ==
            // true.
            var favoriteItems = buildFavoriteSection(sections, isAdsEnabled, npbFavoriteTeamId, true)
            if (favoriteItems != null) {
                // お気に入りセクションを先頭に挿入
                sectionsGameItem.addAll(0, favoriteItems)
            }
        }

        return sectionsGameItem
    }

    /**
     * Builds rows from a prefecture response: one header, link and note followed by one row per
     * prefecture that translates successfully.
     */
    fun buildPrefectureItems(
        context: Context,
        response: PrefecturesResponse?,
        groupId: String,
        requestDate: String,
        isLiveView: Boolean
    ): ArrayList<GameItem>? {
        if (!this::_context.isInitialized) {
            _context = context
        }
        if (response == null) {
            return null
        }

        val prefectures = response.prefectures
        // Prefectures that throw TranslateException are dropped, and in live view so are those
        // whose live flag is not true.
        val prefecturesItem = if (!prefectures.isNullOrEmpty()) {
            prefectures.mapNotNull { prefecture ->
                val item: GameListViewPrefecture? = try {
                    if (!isLiveView) {
                        prefectureTranslator.toPrefecture(prefecture, response.todayDate, groupId, requestDate)
                    } else {
                        if (prefecture.live == true) {
                            prefectureTranslator.toPrefecture(prefecture, response.todayDate, groupId, requestDate)
                        } else {
                            null
                        }
                    }
                } catch (e: TranslateException) {
                    null
                }

                item
            }.toList()
        } else {
            null
        }

        // If nothing is left after filtering, the result is null and no header, link or note is
        // shown.
        if (!prefecturesItem.isNullOrEmpty()) {
            val sectionsGameItem = ArrayList<GameItem>()

            // header//
            val leagueBarItem = toHeaderItem(response.header)
            if (leagueBarItem != null) {
                sectionsGameItem.add(leagueBarItem)
            }

            // リンク //
            val listViewLink = linkTranslator.toTextLink(response.link)
            if (listViewLink != null) {
                sectionsGameItem.add(listViewLink)
            }

            // note//
            val _note = response.note
            val noteItem = if ((_note != null) && (_note.isNotEmpty())) {
                GameListViewNote(_note)
            } else {
                null
            }
            if (noteItem != null) {
                sectionsGameItem.add(noteItem)
            }

            // Prefecture rows keep the order of response.prefectures.
            sectionsGameItem.addAll(prefecturesItem)

            return sectionsGameItem
        } else {
            return null
        }
    }

    /**
     * These helpers use no instance state, so they work without a stored Context.
     */
    companion object {
        /**
         * 空でない id を持つ試合が重複しているかを判定する
         */
        private fun ArrayList<GameListResponse.Game>.hasDuplicateIds(): Boolean {
            val ids = mutableSetOf<String?>()
            for (game in this) {
                // Null or empty ids are skipped, so games without an id never count as duplicates;
                // a failed Set.add means the id was already seen.
                if (!game.id.isNullOrEmpty() && !ids.add(game.id)) return true
            }
            return false
        }

        /**
         * Fixed team ids used only by involvesFeaturedTeam to route other-team games into the
         * third group.
         */
        private const val POREX_HOME_ID = "23704"
        private const val POREX_BIG3_ID = "23894"
        private const val POREX_BIG3_TEAM_ID = "23895"

        /**
         * id で重複を除去する（同じ id のうち最初に登場した要素のみ残す）
         */
        private fun ArrayList<GameListResponse.Game>.distinctById(): List<GameListResponse.Game> {
            // Unlike hasDuplicateIds, null ids are tracked here too, so after the first game with
            // a null id any later one is dropped; filter keeps the first game seen for each id.
            val seen = HashSet<String?>()
            return filter { seen.add(it.id) }
        }

        /**
         * Returns null when the header, its title or its color is missing, or when the color will
         * not parse.
         */
        private fun toHeaderItem(header: HeaderInfo?): GameListViewLeagueBar? {
            if (header == null) {
                return null
            }

            val title = header.title
            if (title.isNullOrEmpty()) {
                return null
            }

            var color: Int? = null

            if (header.color.isNullOrEmpty()) {
                return null
            }

            header.color?.let { code ->
                try {
                    // Turns "0x" into "#" before parsing, e.g. "0xFF0000" becomes "#FF0000", a
                    // form Color.parseColor accepts; an unparsable value leaves color null.
                    color = Color.parseColor(code.replace("0x", "#"))
                } catch (e: IllegalArgumentException) {
                    color = null
                }
            }

            // A bar is produced only when parsing succeeded.
            return color?.let { GameListViewLeagueBar(title, it) }
        }

        /**
         * 「3軍ほか」に振り分ける対象チームが関わる試合かを判定する
         */
        private fun GameListResponse.Game.involvesFeaturedTeam(): Boolean {
            // True when either side's id equals any of the three fixed ids.
            return this.home?.id == POREX_HOME_ID || this.visitor?.id == POREX_HOME_ID
            || this.home?.id == POREX_BIG3_ID || this.visitor?.id == POREX_BIG3_ID
            || this.home?.id == POREX_BIG3_TEAM_ID || this.visitor?.id == POREX_BIG3_TEAM_ID
        }
    }
}
