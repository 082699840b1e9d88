/*
 * Converts the widget game list JSON into ScoreSource rows. It checks ResultSet and Result, parses
 * each element into a Game, and maps every game to a Score with a status label, two team labels
 * and optional detail parameters. Short lists are padded at the front with empty rows.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import com.fasterxml.jackson.databind.JsonNode
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.OptionsRepository
import com.google.gson.JsonParseException
import app.schedule.Game
import app.schedule.jsonToScheduleApiResponseGame

internal object WidgetGameListTranslater {

    /**
     * 試合速報ウィジェットの試合一覧の結果を [ScoreSource] のリストへ変化する。
     */
    fun translateGames(date: String, node: JsonNode): List<ScoreSource> {
        val repository = OptionsRepository(TextLiveCache.getInstance())
        // date must parse as an Int because it becomes the formatter's season; otherwise toInt
        // throws NumberFormatException.
        val formatter = TeamScoreFormatter(repository, date.toInt())

        val games = if (!node.has("ResultSet") || node.get("ResultSet").isNull) {
            throw TranslateException("WidgetGameDataList ResultSet is invalid")
        } else {
            node.get("ResultSet")
        }.let { resultSet ->
            if (!resultSet.has("Result") || resultSet.get("Result").isNull) {
                throw TranslateException("WidgetGameDataList Result is invalid")
            } else {
                resultSet.get("Result")
            }
        }.mapNotNull {
            try {
                // Any parse failure aborts the whole list with TranslateException; only null
                // results from the parser are skipped.
                jsonToScheduleApiResponseGame(
                    it.toString()
                )
            } catch (e: IllegalStateException) {
                throw TranslateException("WidgetGameDataList Failed parse Json")
            } catch (t: JsonParseException) {
                throw TranslateException("WidgetGameDataList Failed parse Json")
            }
        }

        val list = games.map { game: Game ->
            val params = try {
                // A game whose detail parameters fail to translate is still listed, with params
                // set to null.
                GameDetailTranslator.toGameDetailParams(game, formatter.repository, formatter.season)
            } catch (e: TranslateException) {
                e.message
                null
            }

            val time = game.t ?: throw TranslateException("WidgetSchedule.GameList G/T is invalid")
            val stId = game.stId ?: throw TranslateException("WidgetSchedule.GameList G/StId is invalid")
            val st = game.st ?: ""

            val gameTime = when (stId) {
                1 -> time
                2 -> "遅延"
                3 -> {
                    // For stId 3, a "回" at the third character of a status longer than three
                    // characters removes every "回". For example, "10回表" becomes "10表", while "9回表"
                    // is only three characters long and stays as is.
                    if (st.length > 3 && st.substring(2, 3) == "回") {
                        st.replace("回", "")
                    } else {
                        st
                    }
                }
                4, 8 -> "中断"
                5 -> "終了"
                6, 7 -> "中止"
                else -> ""
            }

            val homeScore = formatter.formatTeam(game.h)
            val visitorScore = formatter.formatTeam(game.v)
            ScoreSource.Score(gameTime, homeScore, visitorScore, params)
        }.let { games ->
            // 試合がある場合は GameList のコーナーを 7 項目出す
            if (games.isNotEmpty() && games.size < 7) {
                // One to six games get 7 minus size EmptyScore rows placed before them, so 4 games
                // gain 3. An empty list, or seven or more games, is returned unchanged.
                val empty = (0 until 7 - games.size).map { ScoreSource.EmptyScore() }
                empty + games
            } else {
                games
            }
        }

        return list
    }
}
