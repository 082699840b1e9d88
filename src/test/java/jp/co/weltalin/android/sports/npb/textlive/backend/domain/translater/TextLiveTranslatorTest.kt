/*
 * Parses one GameListResponse with Gson, holding three sections with two games, one game and none,
 * and passes it through TextLiveTranslator.buildSectionItems. The rows are flattened into labelled
 * strings so their order compares as a list. Each test first writes the favourite filter setting
 * to the default shared preferences, which decides whether a favourite-team block leads the list.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import androidx.preference.PreferenceManager
import app.error.codes.GameListViewNoGameHsbLocalAtBat
import app.error.codes.GameDetailViewItem
import app.error.codes.GameItem
import app.error.codes.GameListViewLeagueBar
import app.error.codes.GameListViewLink
import app.error.codes.GameListViewNote
import app.error.codes.GameListViewNoGame
import app.gamelist.GameListResponse
import com.google.gson.Gson
import jp.co.weltalin.android.sports.npb.textlive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game list's sections: header bar, note, games, link or a placeholder; the favourite team's games first. */
@RunWith(RobolectricTestRunner::class)
class TextLiveTranslatorTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every game has status 1 and differs only in its id and team ids; team names are T plus the
     * id.
     */
    private fun game(id: String, home: String, visitor: String) =
        """{"id":"$id","genreId":"npb","gameKindId":"1","subTitle":"s","deliveryType":3,"statusId":1,"displayStatusName":"見どころ",
            "gameLinkUrl":"","home":{"id":"$home","name":"T$home","minName":"$home"},"visitor":{"id":"$visitor","name":"T$visitor","minName":"$visitor"}}"""

    private val response = Gson().fromJson(
        """{"group":"npb","sections":[
            {"header":{"title":"セ","color":"0x0d47a1"},"note":"雨天中止あり","games":[${game("A", "5", "1")},${game("B", "3", "2")}],
             "link":{"text":"順位表","url":"https://example.invalid/standings"}},
            {"header":{"title":"パ","color":"0x0d47a1"},"games":[${game("C", "8", "7")}]},
            {"header":{"title":"交流戦","color":"0x0d47a1"},"games":[]}]}""",
        GameListResponse::class.java,
    )

    /**
     * A row type not matched here falls back to its class name, so an unexpected item shows up in
     * the failed comparison.
     */
    private fun rows(items: List<GameItem>?) = items!!.map {
        when (it) {
            is GameListViewLeagueBar -> "bar:" + it.text
            is GameListViewNote -> "note:" + it.text
            is GameListViewLink -> "link:" + it.text
            is GameDetailViewItem -> "game:" + it.param!!.gameId
            is GameListViewNoGame -> "no games"
            is GameListViewNoGameHsbLocalAtBat -> "no local games"
            else -> it.javaClass.simpleName
        }
    }

    /**
     * commit writes the setting synchronously before the build that reads it.
     */
    private fun favouriteFilter(on: Boolean) = PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putBoolean(context.getString(R.string.string_7f1301f3), on).commit()

    @Test
    fun eachSectionIsItsBarNoteGamesAndLinkAndAnEmptyOneGetsThePlaceholderOfItsGroup() {
        favouriteFilter(false)
        assertEquals(listOf("bar:セ", "note:雨天中止あり", "game:A", "game:B", "link:順位表", "bar:パ", "game:C", "bar:交流戦", "no games"),
            rows(TextLiveTranslator().buildSectionItems(context, response, "npb", false, "7", false)))
        // Only the group id changes, and with it the type of placeholder the empty section gets.
        assertEquals("no local games", rows(TextLiveTranslator().buildSectionItems(context, response, "hsb_local_atbat", false, "7", false)).last())
    }

    @Test
    fun theFavouriteTeamsGamesComeFirstUnderTheirOwnBarWhenTheSettingIsOn() {
        favouriteFilter(true)
        // Team 7 plays only in game C, so the favourite bar and C lead the list, ahead of the
        // first league bar.
        val rows = rows(TextLiveTranslator().buildSectionItems(context, response, "npb", false, "7", false))
        assertEquals(listOf("bar:お気に入りチーム", "game:C", "bar:セ"), rows.take(3))
        // Game C is not moved: it also stays under its own league bar.
        assertEquals(listOf("bar:パ", "game:C"), rows.subList(rows.indexOf("bar:パ"), rows.indexOf("bar:パ") + 2))
    }
}
