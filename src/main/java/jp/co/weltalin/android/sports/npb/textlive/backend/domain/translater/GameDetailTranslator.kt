/*
 * Converts one schedule game record into the parameters for a game detail dialog, using
 * ResourceLookup for team names and category data. Required fields are checked in order, and the
 * first missing one throws TranslateException. The title, the message and the live and end flags
 * are then derived from the checked values.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParams
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResourceLookup
import app.schedule.Game

object GameDetailTranslator {
    @JvmStatic
    @Throws(TranslateException::class)
    fun toGameDetailParams(data: Game, repository: ResourceLookup, date: Int): GameDetailParams {
        // Every null check below throws rather than defaulting, except for category parsing and
        // the two teams.
        val id: String = data.id ?: throw TranslateException("Schedule.GameList G/Id is invalid")
        val category: Int = try {
            // A null C throws TranslateException, which the NumberFormatException handler does not
            // catch; C text that is not a number gives category 0 instead.
            data.c?.toInt() ?: throw TranslateException("Schedule.GameList G/C is invalid")
        } catch (e: NumberFormatException) {
            e.toString()
            DeliveryUtils.DEFAULT_TIMEOUT
            0
        }
        val time: String = data.t ?: throw TranslateException("Schedule.GameList G/T is invalid")
        val status: Int = data.stId ?: throw TranslateException("Schedule.GameList G/StId is invalid")
        // A missing team falls back to "-1"; a team without an id is an error
        val teamIdH: String = data.h?.let { it.id ?: throw TranslateException("Schedule.GameList G/H/Id is invalid") } ?: "-1"
        val teamIdV: String = data.v?.let { it.id ?: throw TranslateException("Schedule.GameList G/V/Id is invalid") } ?: "-1"
        val genre = data.genre ?: throw TranslateException("Schedule.GameList G/Genre is invalid")
        val genreId: String = genre.id ?: throw TranslateException("Schedule.GameList G/Genre/Id is invalid")
        val stadium = data.stadium ?: throw TranslateException("Schedule.GameList G/Stadium is invalid")
        val stadiumName: String = stadium.name ?: throw TranslateException("Schedule.GameList G/Stadium/Name is invalid")
        val st: String? = data.st
        // Live only when bc is non-empty, status is exactly 1 and st is null or empty.
        val isLive: Boolean = (!data.bc.isNullOrEmpty()) && status == 1 && st.isNullOrEmpty()
        val dialogTitle = repository.getByName(teamIdH).teamName + " vs " + repository.getByName(teamIdV).teamName
        var dateStr: String = TextLiveUtils.formatDateJapanese(date.toString())
        val dialogMessage: String = when {
            // Branches are tried in order, so a category whose lookup gives first == 3 uses short
            // names even if it is 9998; otherwise 9998 gets the [2軍] prefix before date, time and
            // stadium.
            repository.getById(category).first == 3 -> "${repository.getByName(teamIdH).shortName} vs ${repository.getByName(teamIdV).shortName} $dateStr $time"
            category == 9998 -> "[2軍] $dateStr $time $stadiumName"
            else -> "$dateStr $time $stadiumName"
        }
        // The boolean after GameStatus is true only for status 3 or 4, and date is passed through
        // as the raw Int.
        return GameDetailParams(
            id,
            category,
            dialogTitle,
            dialogMessage,
            GameStatus(status),
            (status == 3 || status == 4),
            teamIdH,
            teamIdV,
            date,
            isLive,
            genreId,
        )
    }
}
