package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameInfoHomeRun
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Game-info translation with missing players: battery and home run lists keep a placeholder; a nameless player fails the parse. */
class GameInfoTranslaterTest {

    private val translater = GameInfoTranslater(TeamParam("4", "Hiroshima Falcons", "ファルコンズ"), TeamParam("1", "Tokyo Owls", "オウルズ"))

    private fun parse(vararg sections: String) = translater.parse("""{"ResultSet":{"Result":[${sections.joinToString(",")}]}}""")!!.gameInfoItemList

    @Test
    fun missingPlayersKeepTheirPlaceOrFailTheParse() {
        val (bt, hr) = parse(
            """{"Id":"bt","Home":{"Id":"4","Pitcher":[null,{"Id":"p2","Name":"山本"}]},"Visitor":{"Id":"1","Pitcher":[{"Name":"佐藤"}],"Catcher":[null]}}""",
            """{"Id":"hr","Home":{"Id":"4","Player":[null]},"Visitor":{"Id":"1","Player":[{"Name":"小林"}]}}""")
        bt as GameInfoBattery
        assertEquals(listOf("", "山本"), bt.home.pitcherList.map { it.name })   // a null entry: empty name, no id, same place
        assertNull(bt.home.pitcherList[0].id)
        assertNull(bt.home.catcherList)                                         // no catchers at all: null, not empty
        assertEquals(listOf(""), bt.visitor.catcherList!!.map { it.name })
        assertEquals("4", bt.home.pitcherList[0].teamId)
        hr as GameInfoHomeRun
        assertEquals("", hr.home.linkPlayers.single().name)
        assertEquals("", hr.visitor.linkPlayers.single().text)                  // text defaults to ""
        // A present player without a name aborts the whole parse
        assertThrows(TranslateException::class.java) {
            parse("""{"Id":"st","StadiumName":"s"}""", """{"Id":"bt","Home":{"Id":"4","Pitcher":[{"Id":"p1"}]},"Visitor":{"Id":"1","Pitcher":[]}}""")
        }
        assertThrows(TranslateException::class.java) {
            parse("""{"Id":"hr","Home":{"Id":"4","Player":[]},"Visitor":{"Id":"1","Player":[{"Text":"1号"}]}}""")
        }
    }

    /** An error answer without ResultSet/Result fails the parse with TranslateException, which the game info callback turns into its error. */
    @Test
    fun answerWithoutResultFailsTheParse() {
        assertThrows(TranslateException::class.java) { translater.parse("""{"Error":{"Message":"Not Found"}}""") }
    }
}
