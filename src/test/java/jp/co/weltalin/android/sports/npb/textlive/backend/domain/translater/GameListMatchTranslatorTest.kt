/*
 * Builds GameListResponse.Game objects with Gson from one JSON template in which only statusId and
 * result vary, and checks translateGame's title, live flag and winner colours.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.error.codes.GameDetailViewItem
import app.gamelist.GameListResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A game-list row: the title, whether the game is in progress, and which side is coloured as the winner. */
@RunWith(RobolectricTestRunner::class)
class GameListMatchTranslatorTest {

    /**
     * result is spliced in raw, so a Kotlin null becomes JSON null.
     */
    private fun game(statusId: Int, result: Int?) = Gson().fromJson(
        """{"id":"1","genreId":"npb","gameKindId":"1","subTitle":"セ・リーグ","deliveryType":3,"statusId":$statusId,
           "displayStatusName":"試合中","result":$result,"gameLinkUrl":"",
           "home":{"id":"5","name":"Gulls","minName":"G"},"visitor":{"id":"1","name":"Owls","minName":"O"}}""",
        GameListResponse.Game::class.java,
    )

    /**
     * translateGame returns a nullable row; the !! fails the test if no row is produced.
     */
    private fun row(statusId: Int, result: Int? = null) =
        GameListMatchTranslator().translateGame(game(statusId, result), null, null)!!

    @Test
    fun titleIsHomeVsVisitorAndOnlyStatus3And4AreInProgress() {
        assertEquals("Gulls vs Owls", row(1).param!!.title)
        assertEquals(listOf(false, false, true, true, false), (1..5).map { row(it).param!!.isLive })
    }

    @Test
    fun result1ColoursTheHomeWinnerAnd2TheVisitor() {
        fun colours(score: GameDetailViewItem.Score) = score.isHomeWinColor to score.isVisitorWinColor
        assertEquals(true to false, colours(row(5, 1).score!!))
        assertEquals(false to true, colours(row(5, 2).score!!))
        // Result 3 colours neither side, and neither does an in-progress game with no result.
        assertEquals(false to false, colours(row(5, 3).score!!))
        assertEquals(false to false, colours(row(3, null).score!!))
    }
}
