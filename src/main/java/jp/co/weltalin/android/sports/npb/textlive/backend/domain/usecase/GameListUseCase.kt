package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import android.content.Context
import androidx.preference.PreferenceManager
import api.PremiumStatus
import app.error.codes.GameListViewItem
import app.error.codes.GameListViewItems
import app.util3.PrefsStore
import app.gamelist.GameListResponse
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameListRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameListMatchTranslator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.model.response.PrefecturesResponse

class GameListUseCase(
    private val gameListRepository: GameListRepository,
    private val prefecturesRepository: PrefecturesRepository,
    private val gameListTranslator: GameListMatchTranslator
) {

    //TODO: GameListRepositoryに移動
    suspend fun requestApi(context: Context, groupId: String, date: String): Result<GameListViewItems> =
        coroutineScope {
            // An unset Pacific-first setting counts as false. The value goes straight to the game
            // list request.
            val primaryPacificKey = context.getString(R.string.key_settings_primary_pacific)
            val primaryPacific = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(primaryPacificKey, false)

            val isPremiumUser = PremiumStatus.isPremiumUser(context)

            val storedCode = PrefsStore.getStoredCode(context)

            // An unset favorite prefecture gives "0", so the request always gets a non-null id
            // here.
            val favoritePrefectureId = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_settings_favorite_prefecture_id), "0")

            // This group fetches the game list and the prefecture list at the same time inside
            // this coroutineScope. If either request throws, the scope cancels the other and the
            // exception leaves requestApi.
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
                // A stored code is required. If none is stored, `!!` throws before any list is
                // built.
                createGameListPrefecturesItems(gameListResponse, prefecturesResponse, context, date, groupId, isPremiumUser, storedCode!!)
            } else {
                val gameListResponse = gameListRepository.request(
                        date,
                        groupId,
                        favoritePrefectureId,
                        primaryPacific
                )
                val viewItems = gameListTranslator.translateList(context, gameListResponse, groupId, isPremiumUser, storedCode!!, false)

                // A null or empty list is not a success. It falls through to the error result
                // below.
                if (!viewItems.isNullOrEmpty()) {
                    GameListViewItems(viewItems, gameListTranslator.translateExtras(context, gameListResponse, isPremiumUser, storedCode))
                } else {
                    null
                }
            }

            if (gameListPrefecturesItems != null) {
                Result.SuccessResult(gameListPrefecturesItems)
            } else {
                // The error result wraps a bare Exception. No cause from the requests is carried.
                Result.ErrorResult(Exception())
            }
        }

    /**
     * Waits for the concurrent game list, then builds view items. Returns null when there is
     * nothing to show.
     */
    private suspend fun createGameListPrefecturesItems(
        gameListResponse: Deferred<GameListResponse?>,
        prefecturesResponse: Deferred<PrefecturesResponse?>,
        context: Context,
        date: String,
        groupId: String,
        isPremiumUser: Boolean,
        storedCode: String
    ): GameListViewItems? {
        val gameList = gameListResponse.await()
        val viewItems = createGameListItemPrefectures(
            gameList,
            prefecturesResponse,
            context,
            date,
            groupId,
            isPremiumUser,
            storedCode,
            false
        )

        return if (!viewItems.isNullOrEmpty()) {
            GameListViewItems(viewItems, gameListTranslator.translateExtras(context, gameList, isPremiumUser, storedCode))
        } else {
            null
        }
    }

    // 都道府県一覧の取得を待ってから試合一覧の表示項目を作る
    private suspend fun createGameListItemPrefectures(
        gameList: GameListResponse?,
        prefecturesResponse: Deferred<PrefecturesResponse?>,
        context: Context,
        date: String,
        groupId: String,
        isPremiumUser: Boolean,
        storedCode: String,
        isSelectedPrefecture: Boolean
    ): List<GameListViewItem>? {
        // If the prefecture request threw, await rethrows here and no list is built.
        prefecturesResponse.await()
        return gameListTranslator.translateList(context, gameList, groupId, isPremiumUser, storedCode, isSelectedPrefecture)
    }
}
