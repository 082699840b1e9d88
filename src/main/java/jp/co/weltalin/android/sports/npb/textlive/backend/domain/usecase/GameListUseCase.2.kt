package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import android.content.Context
import game.GameListData
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameListRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.PlaceholderTranslaterR
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TextLiveTranslator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.error.codes.GameListViewItems
import app.error.codes.RetryErrorCode
import prefecture.PrefecturesData

class GameListUseCase {
    private val gameListRepository = GameListRepository()
    private val prefecturesRepository = PrefecturesRepository()
    private val gameListTranslator = TextLiveTranslator()
    private val prefecturesTranslator = PlaceholderTranslaterR()

    /**
     * Builds the regular items and, only when they are not empty, the live items.
     */
    suspend fun createGameListPrefecturesItems(
        gameListApi: Deferred<GameListData>,
        prefecturesApi: Deferred<PrefecturesData>,
        context: Context,
        pollingKey: String,
        genreId: String,
        isFavorite: Boolean,
        sectionKey: String
    ): GameListViewItems? {
        // Both calls await the same Deferred pair, so each request runs only once. Live items are
        // built only when the regular list is non-empty; otherwise the whole result is null.
        return createGameListItemPrefectures(gameListApi, prefecturesApi, context, pollingKey, genreId, isFavorite, sectionKey, false)
            ?.takeIf { items1 -> items1.isNotEmpty() }
            ?.let { items ->
                return GameListViewItems(
                    items,
                    createGameListItemPrefectures(gameListApi, prefecturesApi, context, pollingKey, genreId, isFavorite, sectionKey, true)
                )
            }
    }

    /**
     * Game list items, a RetryErrorCode item, then the prefecture items; null when both lists are empty.
     */
    suspend fun createGameListItemPrefectures(
        gameListApi: Deferred<GameListData>,
        prefecturesApi: Deferred<PrefecturesData>,
        context: Context,
        pollingKey: String,
        genreId: String,
        isFavorite: Boolean,
        sectionKey: String,
        isLive: Boolean
    ): List<Any>? {
        // Prefectures are built first because the regular section items depend on whether any
        // prefecture items exist.
        return gameListTranslator.buildPrefectureItems(context, prefecturesApi.await() , genreId, pollingKey, isLive).let { prefectures ->
            (if (isLive) gameListTranslator.buildLiveSectionItems(context, gameListApi.await(), isFavorite, sectionKey)
            else gameListTranslator.buildSectionItems(context, gameListApi.await(), genreId, isFavorite, sectionKey, !prefectures.isNullOrEmpty())).let { gameList ->
                return if (gameList.isNullOrEmpty() && prefectures.isNullOrEmpty()) null
                else ArrayList<Any>().also { resultArray ->
                    gameList?.let { resultArray.addAll(it) }
                    // The RetryErrorCode item always sits between the two lists, even when one of
                    // them is null or empty.
                    resultArray.addAll(listOf(RetryErrorCode()))
                    prefectures?.let { resultArray.addAll(it) }
                }
            }
        }
    }

    /**
     * Both requests start at the same time on the IO dispatcher. A null item set becomes
     * Result.Error.
     */
    suspend fun requestApi(context: Context, pollingKey: String, genreId: String): Result<GameListViewItems?> {
        return withContext(Dispatchers.IO) {
            val gameListApi = async { gameListRepository.requestApi() }
            val prefecturesApi = async { prefecturesRepository.requestApi() }
            // The polling key is also used as the section key, and favourites are never requested
            // here.
            createGameListPrefecturesItems(gameListApi, prefecturesApi, context, pollingKey, genreId, false, pollingKey)
                ?.let { Result.Success(it) } ?: Result.Error
        }
    }

}
