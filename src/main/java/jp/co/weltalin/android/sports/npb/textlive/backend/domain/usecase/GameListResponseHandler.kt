/*
 * Turns a game-list response into a listener call: the body is parsed as a JSON tree, any schedule
 * option in it is applied to TextLiveCache, and the games for genreId are translated. The listener
 * gets onData with the items, or onNoData on a null body, any parse error, a null result or
 * onFailure. Each call carries the current hour-minute.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import com.fasterxml.jackson.databind.ObjectMapper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.ScheduleOptionParser
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.WidgetGameListTranslater
import okhttp3.ResponseBody
import app.widget.schedule.ScheduleFetcher

class GameListResponseHandler(genreId: String, callback: ScheduleFetcher.ScheduleListener?) : ResultCallback<ResponseBody?> {
    private val genreId = genreId
    private val callback = callback

    override fun onSuccess(body: ResponseBody?) {
        val genreViewItems = body?.let { responseBody ->
            try {
                // string() reads the whole body, and a null tree makes !! throw, which the catch
                // below turns into null.
                val rootNode = ObjectMapper().readTree(responseBody.string())!!
                val option = ScheduleOptionParser.parseOption(rootNode)
                if (option != null) {
                    jp.co.weltalin.android.sports.npb.textlive.TextLiveCache.getInstance().applyResponse(option)
                }
                WidgetGameListTranslater.translateGames(genreId, rootNode)
            } catch (e: Exception) {
                e.toString()
                // Every exception from parsing, option handling or translation ends here, so the
                // listener gets onNoData rather than an error.
                null
            }
        }

        val finishDate = jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils.formatCurrentHourMinute()
        val handler = callback
        // Only the first matching branch runs, so when there are items but the listener is null,
        // nothing is reported.
        when {
            genreViewItems != null -> {
                if (handler != null) {
                    handler.onData(genreId, finishDate!!, genreViewItems)
                    return
                }
            }
            handler != null -> {
                handler.onNoData(genreId, finishDate!!)
                return
            }
        }
    }

    override fun onFailure() {
        val handler = callback
        if (handler != null) {
            val finishDate = jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils.formatCurrentHourMinute()
            handler.onNoData(genreId, finishDate)
        }
    }

}
