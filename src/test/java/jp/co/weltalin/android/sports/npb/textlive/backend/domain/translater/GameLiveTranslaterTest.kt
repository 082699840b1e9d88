/*
 * Turns short JSON items into FeedResponse with Gson, then passes them through GameLiveTranslator
 * and GameLiveTranslater and checks the fields each part of the feed yields. Each test builds only
 * the part of the feed it checks. translate wraps it as the Item object and fails on a null
 * translation.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.match.FeedResponse
import com.google.gson.Gson
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BattingResultType
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.MvpButtonStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The live feed's rules: score board sides and inning ids, latest play, count, ball orbit, MVP button. */
class GameLiveTranslaterTest {

    private val falcons = TeamParam("4", "Hiroshima Falcons", "ファルコンズ")
    private val owls = TeamParam("1", "Tokyo Owls", "オウルズ")

    /**
     * The defaults make Falcons (id 4) the home side and Owls (id 1) the visitor, which matches
     * the board's ids.
     */
    private fun translate(item: String, home: TeamParam = falcons, visitor: TeamParam = owls) =
        GameLiveTranslater(GameLiveTranslator(home, visitor)).translate(Gson().fromJson("{\"Item\":$item}", FeedResponse::class.java))!!

    /**
     * Side H (team 4) has innings 1 and 9, the latter an X cell. Side A (team 1) has inning 1
     * flagged C, and a total of 2 with no hit count.
     */
    private val board = """"sb":{"H":{"Id":"4","IS":[{"I":1,"S":"0"},{"I":9,"S":"X"}],"TS":0},"A":{"Id":"1","IS":[{"I":1,"S":"2","C":true}],"TS":2}}"""

    @Test
    fun scoreBoardKeepsEachSidesScoresWithTheMatchingTeamAndInningIds() {
        val sb = translate("{$board}").scoreBoard!!
        assertEquals(listOf("12", "91"), sb.home.inningScores.map { it.inningId })   // home: n2, an "X" cell n1
        assertEquals("11", sb.away.inningScores.single().inningId)                   // visitor: n1
        assertEquals(true, sb.away.inningScores.single().isTop)                      // the current half
        assertEquals(listOf("1", "9"), sb.notes)
        assertEquals("2", sb.away.totalScore)
        // A side without a hit count keeps totalHit null, not zero.
        assertNull(sb.away.totalHit)
        // The detail's home param is the other side: each side still gets the team whose scores it holds
        val swapped = translate("{$board}", owls, falcons).scoreBoard!!
        assertEquals("4", swapped.home.team.id)
        assertEquals("1", swapped.away.team.id)
    }

    @Test
    fun latestPlayCountAndBallOrbitFollowTheFeed() {
        // textType 4 becomes HIT_AND_RUNS_BATTED_IN, status 3 counts as playing, B 2 picks the
        // two-ball drawable and imageId 7 becomes dakyu_007.
        val live = translate("""{"main":{"text":"5回表","textType":4},"status":{"S":3},"bso":{"B":2},"boi":{"imageId":"7"}}""")
        assertEquals("5回表", live.latestInformation!!.result)
        assertEquals(BattingResultType.HIT_AND_RUNS_BATTED_IN, live.latestInformation!!.resultType)
        assertEquals(true, live.latestInformation!!.isGamePlaying)
        assertEquals(R.drawable.textlive_live_ball_2, live.bso!!.ballImageResourceId)
        assertEquals(R.drawable.textlive_live_strike_0, live.bso!!.strikeImageResourceId)   // missing counts are 0
        assertEquals("dakyu_007", live.ballOrbitImage!!.drawableName)
        // Status 5 is not playing, an empty main gives NO_HIT, and an empty boi falls back to
        // ground_clear.
        val ended = translate("""{"main":{},"status":{"S":5},"boi":{}}""")
        assertEquals(false, ended.latestInformation!!.isGamePlaying)
        assertEquals(BattingResultType.NO_HIT, ended.latestInformation!!.resultType)
        assertEquals("ground_clear", ended.ballOrbitImage!!.drawableName)
    }

    @Test
    fun mvpButtonByVoteStatusAndAMissingStatusFailsTheFeed() {
        // Statuses 1 and 2 share a label and differ only in the flag. Status 3 shows the result
        // label, and the unknown status 9 gives an empty label and false.
        val expected = mapOf(1 to MvpButtonStatus("MVP投票する", false), 2 to MvpButtonStatus("MVP投票する", true),
            3 to MvpButtonStatus("MVP投票結果", true), 9 to MvpButtonStatus("", false))
        expected.forEach { (vs, status) -> assertEquals(status, translate("""{"mvp":{"VS":$vs}}""").mvpButtonStatus) }
        // The mvp object without VS must throw TranslateException; if translate returns, the
        // AssertionError fails the test.
        try {
            translate("""{"mvp":{}}""")
            throw AssertionError("a feed without mvp/VS translated")
        } catch (e: TranslateException) {
        }
    }
}
