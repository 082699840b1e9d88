/*
 * Builds the hsb local game list for one date and game kind, with no live items. fetchGameList
 * moves the work to Dispatchers.IO, and requestApi fetches from GameListRepository. It then walks
 * each section in order, emitting its note, then its translated games or a
 * GameListViewNoGameHsbLocalAtBat placeholder, then its link. One RetryErrorCode closes the list,
 * and only a null response becomes Result.Error.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import android.content.Context
import api.PremiumStatus
import app.error.codes.GameListViewNoGameHsbLocalAtBat
import app.error.codes.GameItem
import app.error.codes.GameListViewItems
import app.error.codes.GameListViewLink
import app.error.codes.GameListViewNote
import app.error.codes.RetryErrorCode
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameListRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.PlaceholderTranslaterR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HsbLocalGameListUseCase(
    private val repository: GameListRepository,
    private val translator: PlaceholderTranslaterR,
) {

    constructor() : this(GameListRepository(), PlaceholderTranslaterR())

    suspend fun fetchGameList(context: Context, date: String, team: String): Result<GameListViewItems> =
        withContext(Dispatchers.IO) { requestApi(context, date, team) }

    /**
     * Runs on the caller's dispatcher; fetchGameList is the entry point that switches to IO.
     */
    suspend fun requestApi(
        context: Context,
        date: String,
        gameKindId: String
    ): Result<GameListViewItems> {
        // Only date and gameKindId are given, and the other two parameters are passed as null.
        val apiItem = repository.request(
            date, null, gameKindId, null
        )

        val isPremiumUser = PremiumStatus.isPremiumUser(context)

        // A null response skips all item building and leads to Result.Error below, while any
        // non-null response yields at least a placeholder and a RetryErrorCode.
        val gameListItems = apiItem?.let {
            val items = ArrayList<GameItem>()

            val sections = it.sections
            if (!sections.isNullOrEmpty()) {
                //TODO: 別クラス切り出し 複数ヘッダーの場合GameListMatchTranslaterに属性を追加する必要あり
                val translator = GameListMatchTranslator()

                //TODO: 別クラス切り出しシリアライズ処理
                sections.forEach { section ->
                    if (section == null) {
                        return@forEach
                    }
                    // A section without a header is treated like a null section and adds nothing
                    // at all: no note, no placeholder and no link.
                    if (section.header == null) {
                        return@forEach
                    }
                    val note = section.note?.let { note ->
                        if (note.isNotEmpty()) {
                            // An empty note string is treated the same as a missing note.
                            GameListViewNote(note)
                        } else {
                            null
                        }
                    }
                    note?.let { items.add(it) }

                    val link = section.link?.let {
                        // A link needs both text and url; if either is null or empty, the section
                        // gets no link.
                        if (it.text.isNullOrEmpty() || it.url.isNullOrEmpty()) {
                            null
                        } else {
                            GameListViewLink(it.text, it.url)
                        }
                    }

                    val games = section.games
                    // A section with no games shows a GameListViewNoGameHsbLocalAtBat placeholder in their
                    // place.
                    if (!games.isNullOrEmpty()) {
                        // translator here is the local GameListMatchTranslator, which shadows the
                        // constructor field; the link is passed to it and is also appended after
                        // the games.
                        val translatedItems =
                            translator.translateList(games, isPremiumUser, link)
                        // A null translation adds nothing, and no placeholder is added in its
                        // place.
                        if (translatedItems != null) {
                            items.addAll(translatedItems)
                        }
                    } else {
                        items.add(GameListViewNoGameHsbLocalAtBat())
                    }

                    link?.let { it1 -> items.add(it1) }
                }
                // Example: section A with a note, two translated games and a link, then section B
                // with no games, gives [noteA, game, game, linkA, placeholder, RetryErrorCode].
                items.addAll(listOf(RetryErrorCode()))
            } else {
                items.add(GameListViewNoGameHsbLocalAtBat())
                items.addAll(listOf(RetryErrorCode()))
            }
            items
        }

        return if (gameListItems != null) {
            // The null second argument means this list never carries live items.
            val viewItems = GameListViewItems(gameListItems, null)

            Result.Success(viewItems)
        } else {
            Result.Error(Exception())
        }
    }
}
