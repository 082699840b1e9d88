/*
 * Loads one day's game list for a group and turns it into view items wrapped in a Result.
 * requestApi reads its settings from default shared preferences, PremiumStatus and PrefsStore,
 * then asks GameListRepository for the list. For the "hsb_local_atbat" group it also fetches
 * prefectures in parallel and merges both through createGameListPrefecturesItems and
 * createGameListItemPrefectures. Every other group goes straight through TextLiveTranslator. A
 * null result from either branch reaches the caller as Result.Error.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import android.content.Context
import androidx.preference.PreferenceManager
import api.PremiumStatus
import app.error.codes.GameItem
import app.error.codes.GameListViewItems
import app.error.codes.RetryErrorCode
import app.util3.PrefsStore
import app.gamelist.GameListResponse
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameListRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TextLiveTranslator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.model.response.PrefecturesResponse

class GameListUseCase(
    private val gameListRepository: GameListRepository,
    private val prefecturesRepository: PrefecturesRepository,
    private val gameListTranslator: TextLiveTranslator
) {

    constructor() : this(GameListRepository(), PrefecturesRepository(), TextLiveTranslator())

    /**
     * Only reorders the arguments, because requestApi takes groupId before date.
     */
    suspend fun fetchGameList(context: Context, date: String, groupId: String): Result<GameListViewItems> =
        requestApi(context, groupId, date)

    //TODO: GameListRepositoryに移動
    suspend fun requestApi(context: Context, groupId: String, date: String): Result<GameListViewItems> =
        coroutineScope {
            // The primary-Pacific flag defaults to false when the setting was never saved, and
            // both branches send it with the game list request.
            val primaryPacificKey = context.getString(R.string.key_settings_primary_pacific)
            val primaryPacific = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(primaryPacificKey, false)

            val isPremiumUser = PremiumStatus.isPremiumUser(context)

            val storedCode = PrefsStore.getStoredCode(context)

            // The favorite prefecture id is read as a string and passed to the repository
            // unchanged on both branches.
            val favoritePrefectureId = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_settings_favorite_prefecture_id), "0")

            // Only this group id needs prefecture data; async starts both requests at once, and
            // the coroutineScope does not finish until both have completed.
            val gameListPrefecturesItems = if (groupId == "hsb_local_atbat") {
                val gameListResponse = async {
                    gameListRepository.request(
                        date,
                        groupId,
                        favoritePrefectureId,
                        primaryPacific
                    )
                }
                val prefecturesResponse = async {
                    prefecturesRepository.request()
                }
                // Arguments match by position: date becomes pollingKey, groupId becomes genreId,
                // isPremiumUser becomes isFavorite and storedCode becomes sectionKey; storedCode
                // must be non-null here, since !! throws otherwise.
                createGameListPrefecturesItems(gameListResponse, prefecturesResponse, context, date, groupId, isPremiumUser, storedCode!!)
            } else {
                val gameListResponse = gameListRepository.request(
                        date,
                        groupId,
                        favoritePrefectureId,
                        primaryPacific
                )
                // The final false tells the translator that no prefecture items follow, whereas
                // the hsb path passes whether prefectures exist.
                val viewItems = gameListTranslator.buildSectionItems(context, gameListResponse, groupId, isPremiumUser, storedCode!!, false)

                if (!viewItems.isNullOrEmpty()) {
                    // Live items are built only after the regular items proved non-empty, and
                    // storedCode is already smart-cast to non-null by the !! above.
                    GameListViewItems(viewItems, gameListTranslator.buildLiveSectionItems(context, gameListResponse, isPremiumUser, storedCode))
                } else {
                    null
                }
            }

            // Whether a branch yields null through an empty translation or a missing response, it
            // ends here as the same Error carrying a bare Exception.
            if (gameListPrefecturesItems != null) {
                Result.Success(gameListPrefecturesItems)
            } else {
                Result.Error(Exception())
            }
        }

    /**
     * Builds the regular items and, only when they are not empty, the live items.
     */
    suspend fun createGameListPrefecturesItems(
        gameListApi: Deferred<GameListResponse?>,
        prefecturesApi: Deferred<PrefecturesResponse?>,
        context: Context,
        pollingKey: String,
        genreId: String,
        isFavorite: Boolean,
        sectionKey: String
    ): GameListViewItems? {
        // Both calls share the same Deferred objects, so the second await returns the responses
        // already fetched instead of requesting again; the inner return exits the function
        // directly with the combined items.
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
        gameListApi: Deferred<GameListResponse?>,
        prefecturesApi: Deferred<PrefecturesResponse?>,
        context: Context,
        pollingKey: String,
        genreId: String,
        isFavorite: Boolean,
        sectionKey: String,
        isLive: Boolean
    ): List<GameItem>? {
        // Prefectures are built first because buildSectionItems needs to know whether any follow.
        // Example: a game list of 2 items and 3 prefecture items gives [game, game,
        // RetryErrorCode, pref, pref, pref]; 0 game items with 3 prefectures gives
        // [RetryErrorCode, pref, pref, pref]; both empty gives null.
        return gameListTranslator.buildPrefectureItems(context, prefecturesApi.await() , genreId, pollingKey, isLive).let { prefectures ->
            (if (isLive) gameListTranslator.buildLiveSectionItems(context, gameListApi.await(), isFavorite, sectionKey)
            else gameListTranslator.buildSectionItems(context, gameListApi.await(), genreId, isFavorite, sectionKey, !prefectures.isNullOrEmpty())).let { gameList ->
                return if (gameList.isNullOrEmpty() && prefectures.isNullOrEmpty()) null
                else ArrayList<GameItem>().also { resultArray ->
                    gameList?.let { resultArray.addAll(it) }
                    // Exactly one RetryErrorCode sits between the game items and the prefecture
                    // items whenever a list is returned.
                    resultArray.addAll(listOf(RetryErrorCode()))
                    prefectures?.let { resultArray.addAll(it) }
                }
            }
        }
    }
}
