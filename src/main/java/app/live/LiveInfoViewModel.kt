package app.live

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameInfoText
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LivePair
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameLiveSession

/**
 * Game information shared by the game detail pages: the MVP button and live link (liveInfo), the
 * live link alone (gameInfoText) and the whole game information (gameInfo). Each refresh fetches
 * it once through GameLiveSession; results are set on the main thread.
 */
class LiveInfoViewModel(application: Application) : AndroidViewModel(application),
    GameLiveSession.LiveListener {

    val liveInfo = MutableLiveData<LivePair?>()
    val gameInfoText = MutableLiveData<GameInfoText?>()
    val gameInfo = MutableLiveData<GameInfo?>()
    val errorState = MutableLiveData(false)

    private val mainHandler = Handler(Looper.getMainLooper())

    fun refresh(param: GameDetailParam) {
        GameLiveSession(param.genreId, param.gameId, param.homeTeamParam, param.visitorTeamParam, this)
            .liveRepository.client.request()
    }

    override fun onLiveInfo(livePair: LivePair) {
        mainHandler.post { liveInfo.value = livePair }
    }

    override fun onLiveLink(text: GameInfoText) {
        mainHandler.post { gameInfoText.value = text }
    }

    override fun onGameInfo(gameInfo: GameInfo) {
        mainHandler.post {
            errorState.value = false
            this.gameInfo.value = gameInfo
        }
    }

    override fun onError() {
        mainHandler.post { errorState.value = true }
    }
}
