/*
 * Runs live updates for one game by one of three routes: a single API fetch, timer-driven API
 * polling, or a WebSocket connection. onResume resets the mode to INITIAL_MODE, and startUpdates
 * then does one fetch. When handleLiveUpdate sees the first update while still in INITIAL_MODE, it
 * picks polling or WebSocket from a preference and calls startUpdates again. setRequestMode shuts
 * down whatever transport the previous mode used, and onPause stops both transports. Each update
 * becomes a LiveStatus that is posted to the main looper.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.LiveGameClient
import app.live.LiveStateListener
import app.live.LiveUpdateListener
import app.textlive.livedata.GameLiveUpdater
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameUseCase
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LivePollingUseCase
import viewmodel.ModelActionRunnable
import viewmodel.Refreshable

/**
 * ライブデータを管理するViewModel
 */
class GameLiveViewModel(application: Application, gameDetailParam: GameDetailParam?)
    : AndroidViewModel(application), DefaultLifecycleObserver, Refreshable {

    /**
     * ライブデータリクエスト方法の選択肢
     */
    enum class LiveRequestMode {
        /**
         * 初期化
         */
        INITIAL_MODE,

        /**
         * Web APIを定期的に呼び出して取得する
         */
        WEB_API_MODE,

        /**
         * WebSocketで取得する
         */
        WEB_SOCKET_MODE
    }

    /**
     * Non-null only while polling is scheduled. startUpdates checks it under the ViewModel's lock
     * so a second Timer is never created, and stopUpdates cancels and clears it.
     */
    var refreshTimer: Timer? = null
    private var inForeground = false
    private val gameDetailParam = gameDetailParam
    /**
     * Created lazily by getGameLiveData, which returns the same instance on every call.
     */
    private lateinit var cachedGameLive: MutableLiveData<LiveStatus>

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Receives the ticks from the timer thread so that the polling work runs on the main thread.
     */
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * WebSocket side: provides liveRepository for connect and state checks, plus the pollingKey.
     */
    @JvmField val liveUseCase: LivePollingUseCase
    /**
     * One-off fetch side: its repository's refresher supplies the Retrofit client, the URLs and
     * the callbacks.
     */
    private val gameLiveFetcher: LiveGameUseCase
    private var requestMode: LiveRequestMode = LiveRequestMode.INITIAL_MODE

    internal val loadingState = MutableLiveData(false)

    internal val errorState = MutableLiveData(false)

    /**
     * 0 means the first update has not been handled yet. handleLiveUpdate sets it to 1, and
     * entering INITIAL_MODE or calling refreshLiveData sets it back to 0.
     */
    private var updateCount = 0

    init {
        // When there is no GameDetailParam, both use cases get an empty genre id, game id "0" and
        // default TeamParams.
        liveUseCase = LivePollingUseCase(
            gameDetailParam?.genreId ?: "",
            gameDetailParam?.gameId ?: "0",
            gameDetailParam?.homeTeamParam ?: TeamParam(),
            gameDetailParam?.visitorTeamParam ?: TeamParam(),
            LiveStateListener(this)
        )
        gameLiveFetcher = LiveGameUseCase(
            gameDetailParam?.genreId ?: "",
            gameDetailParam?.gameId ?: "0",
            gameDetailParam?.homeTeamParam ?: TeamParam(),
            gameDetailParam?.visitorTeamParam ?: TeamParam(),
            LiveUpdateListener(this)
        )
    }

    /**
     * ライブデータの取得方法を設定する
     * @param mode LiveRequestMode
     */
    fun setRequestMode(mode: LiveRequestMode) {
        // Asking for the mode that is already active does nothing.
        when (mode) {
            LiveRequestMode.INITIAL_MODE -> {
                // Entering INITIAL_MODE stops both transports and resets updateCount, so the next
                // handleLiveUpdate chooses a transport again.
                if (LiveRequestMode.INITIAL_MODE != requestMode) {
                    updateCount = 0
                    liveUseCase.stop()
                    stopUpdates()
                    requestMode = mode
                }
            }
            LiveRequestMode.WEB_API_MODE -> {
                if (LiveRequestMode.WEB_API_MODE != requestMode) {
                    // From WebSocket, the socket is closed and one fetch is issued right away. The
                    // polling timer itself is started by whoever calls startUpdates afterwards.
                    // From INITIAL_MODE, only the mode changes.
                    if (LiveRequestMode.WEB_SOCKET_MODE == requestMode) {
                        // WEB_SOCKETモードの場合、一度webSocketを切断
                        liveUseCase.stop()
                        // API取得
                        fetchLiveData()
                    }
                    requestMode = mode
                }
            }
            LiveRequestMode.WEB_SOCKET_MODE -> {
                if (LiveRequestMode.WEB_SOCKET_MODE != requestMode) {
                    // From polling, the timer is cancelled. The socket is opened later by
                    // startUpdates.
                    if (LiveRequestMode.WEB_API_MODE == requestMode) {
                        // WEB_API_MODEを止める
                        stopUpdates()
                    }
                    requestMode = mode
                }
            }
        }
    }

    /**
     * @return LiveRequestMode
     */
    private fun resolveRequestMode(): LiveRequestMode {
        // A game that has ended is forced onto the API route unless the mode is still
        // INITIAL_MODE. For example, WEB_SOCKET_MODE with an ended status resolves to
        // WEB_API_MODE.
        return if (LiveRequestMode.INITIAL_MODE != requestMode && gameDetailParam != null && gameDetailParam.status.isEnd()) {
            LiveRequestMode.WEB_API_MODE
        } else {
            requestMode
        }
    }

    fun getGameLiveData(): LiveData<LiveStatus> {
        if (!::cachedGameLive.isInitialized) {
            cachedGameLive = MutableLiveData()
        }
        return cachedGameLive
    }

    /**
     * 初回更新か
     */
    fun isFirstUpdate(): Boolean {
        return updateCount == 0
    }

    /**
     * APIで単発データ取得
     */
    fun fetchLiveData() {
        // Inning delivery uses latestUrl with latestCallback; any other delivery, or a missing
        // param, uses liveUrl with liveCallback. Results come back only through those callbacks.
        if (gameDetailParam?.delivery?.isInning() == true) {
            val client = gameLiveFetcher.repository.refresher
            client.retrofit.create(LiveGameClient.LiveApi::class.java).get(client.latestUrl).enqueue(client.latestCallback)
        } else {
            val client = gameLiveFetcher.repository.refresher
            client.retrofit.create(LiveGameClient.LiveApi::class.java).get(client.liveUrl).enqueue(client.liveCallback)
        }
    }

    override fun refresh() = refreshLiveData()

    /**
     * APIで単発データを取得する
     * イニング配信の場合はWEB_API_MODEに切り替えて定期更新も開始する
     */
    private fun refreshLiveData() {
        // Resetting the count means the next result is built as a first update.
        if (!isFirstUpdate()) {
            updateCount = 0
        }
        // Inning delivery switches to polling, schedules the timer, and still issues one fetch at
        // once, so data arrives before the first tick.
        if (gameDetailParam?.delivery?.isInning() == true) {
            setRequestMode(LiveRequestMode.WEB_API_MODE)
            startUpdates()
            // 最新データを取得する
            val client = gameLiveFetcher.repository.refresher
            client.retrofit.create(LiveGameClient.LiveApi::class.java).get(client.latestUrl).enqueue(client.latestCallback)
        } else {
            val client = gameLiveFetcher.repository.refresher
            client.retrofit.create(LiveGameClient.LiveApi::class.java).get(client.liveUrl).enqueue(client.liveCallback)
        }
    }

    /**
     * ライブデータの更新を開始する
     * WEB_API_MODEの場合は設定から取得した間隔(秒)でポーリングし、それ以外はWebSocketで接続する
     */
    fun startUpdates() {
        // 初期モードの場合は単発取得から始める
        if (resolveRequestMode() == LiveRequestMode.INITIAL_MODE) {
            // INITIAL_MODE only fetches once. The periodic route is started later from
            // handleLiveUpdate.
            refreshLiveData()
            return
        }
        // An ended game gets no periodic updates.
        if (gameDetailParam != null && gameDetailParam.status.isEnd()) {
            return
        }
        if (resolveRequestMode() == LiveRequestMode.WEB_API_MODE) {
            // Uses the same monitor as the @Synchronized stopUpdates, so starting and cancelling
            // the timer cannot interleave.
            synchronized(this@GameLiveViewModel) {
                if (refreshTimer != null) {
                    // 既に動作中の場合更新しない
                    return
                }
                // The interval falls back to "15" when there is no param, when the game has ended,
                // or when the preference is absent or null.
                refreshTimer = Timer()
                // 更新時間の取得
                val s = if (gameDetailParam == null) {
                    "15"
                } else if (gameDetailParam.status.isEnd()) {
                    "15"
                } else {
                    val pref = getApplication<Application>().applicationContext.getSharedPreferences(
                        "application_pref", Context.MODE_PRIVATE)
                    pref.getString("application_game_live_update_time", "15") ?: "15"
                }
                // toLong throws on text that is not numeric, and values of 0 or below become 15.
                // For example, "30" gives a first tick after 30000 ms and then one every 30000 ms,
                // while "0" gives 15000 ms.
                var wait = s.toLong()
                if (wait <= 0) {
                    wait = 15
                }
                DeliveryUtils.DEFAULT_TIMEOUT
                refreshTimer!!.schedule(
                    RefreshTimerTask(),
                    wait * 1000L,
                    wait * 1000L
                )
            }
        } else {
            // WebSocket接続を開始する
            val repository = liveUseCase.liveRepository
            // Reconnects only when not already connected. isDebug records whether the first update
            // is still pending.
            if (!repository.isConnected) {
                liveUseCase.isDebug = isFirstUpdate()
                liveUseCase.active = true
                repository.reconnect()
            }
        }
    }

    /**
     * アップデートの停止
     */
    @Synchronized
    private fun stopUpdates() {
        if (refreshTimer != null) {
            // Cancelling drops the pending tasks, and clearing the field lets startUpdates create
            // a new Timer.
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }

    internal inner class RefreshTimerTask : TimerTask() {
        override fun run() {
            // Timer callbacks run on the Timer's own thread, so the work is handed to the
            // main-looper handler.
            updateHandler.post(ModelActionRunnable(this@GameLiveViewModel, 1))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DeliveryUtils.DEFAULT_TIMEOUT
        // Closes the WebSocket side when the owner is destroyed.
        liveUseCase.stop()
    }

    /**
     * @param isForeground フォアグランド処理
     */
    fun onForegroundChanged(isForeground: Boolean) {
        // Acts only on a switch from foreground to background, and only for a live game.
        if (!isForeground && inForeground) {
            if (gameDetailParam != null && gameDetailParam!!.isLive) {
                val mode = resolveRequestMode()
                when (mode) {
                    LiveRequestMode.INITIAL_MODE -> {
                        Objects.toString(LiveRequestMode.INITIAL_MODE)
                        DeliveryUtils.DEFAULT_TIMEOUT
                        refreshLiveData()
                    }
                    // socket更新する
                    LiveRequestMode.WEB_SOCKET_MODE -> {
                        Objects.toString(LiveRequestMode.WEB_SOCKET_MODE)
                        DeliveryUtils.DEFAULT_TIMEOUT
                        if (liveUseCase.liveRepository.isConnected) {
                            val socket = liveUseCase.liveRepository.socket
                            // Sends "init" with the polling key again on the open socket.
                            socket?.emit("init", liveUseCase.pollingKey)
                        }
                    }
                    LiveRequestMode.WEB_API_MODE -> {
                    }
                }
            }
        }
        // Stores the new state so the next call can detect a transition.
        inForeground = isForeground
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        DeliveryUtils.DEFAULT_TIMEOUT
        // ライフサイクル
        liveUseCase.stop()
        // Stops both transports while paused.
        stopUpdates()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        DeliveryUtils.DEFAULT_TIMEOUT
        // Resuming starts over from a single fetch, and the transport is chosen again on the first
        // result.
        setRequestMode(LiveRequestMode.INITIAL_MODE)
        startUpdates()
    }

    companion object {
        /// ライブアップデート時の処理内容
        /**
         * @param model GameLiveViewModel
         * @param item GameLive
         */
        @JvmStatic
        fun handleLiveUpdate(model: GameLiveViewModel, item: GameLive) {
            // データ
            val status = jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus(item, model.isFirstUpdate())
            // The status above was built before this block, so it still carries the first-update
            // flag.
            if (model.isFirstUpdate()) {
                // 初回アップデート時は更新方法を確定する
                if (model.requestMode == LiveRequestMode.INITIAL_MODE) {
                    val typeInt = model.getApplication<Application>().applicationContext.getSharedPreferences(
                        "application_pref", Context.MODE_PRIVATE)
                        .getInt("application_game_live_update_int_type", 0)
                    // 1 selects API polling. Any other value, including the default 0, selects
                    // WebSocket.
                    when (typeInt) {
                        1 -> {
                            model.setRequestMode(LiveRequestMode.WEB_API_MODE)
                            // APIでの取得を開始する
                            model.startUpdates()
                        }
                        else -> {
                            // ソケット接続
                            model.setRequestMode(LiveRequestMode.WEB_SOCKET_MODE)
                            model.startUpdates()
                        }
                    }
                }
                // Set only after startUpdates, so a socket opened here gets isDebug set to true.
                model.updateCount = 1
            }
            // Handed to GameLiveUpdater on the main looper on every update, first or not.
            model.mainHandler.post(GameLiveUpdater(1, model, status))
        }
    }
}
