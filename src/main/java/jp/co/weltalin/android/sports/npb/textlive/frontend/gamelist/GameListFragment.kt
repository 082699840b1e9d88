/*
 * Shows the list of baseball games for one date inside a parent schedule screen, with an optional
 * switch between the main games and extra games. requestGameList marks the view model's uiState as
 * IdleResult and starts loadGameList. Two lifecycle-bound collectors react to uiState: one shows a
 * loading view, the other filters the result and hands it to showGameList. Polling, a refresh
 * timer and a fetch timestamp live in GameListViewModel, and scheduleViewModel holds the selected
 * ad item that is added to each rendered list. onCreate must assign gameListViewModel before the
 * view is built, binding is only set between onCreateView and onDestroyView, and EventBus handlers
 * only run between onStart and onStop.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import app.analytics.screen.GameListByDateUserActionLogger as GameListByDateLogger
import app.analytics.screen.log
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.ListScreenBinding
import events.ChangeGroupEvent
import events.EnabledHolder
import events.GameListRefreshEvent
import events.RefreshListEvent
import events.ToGameDetail
import java.util.Timer
import jp.co.weltalin.android.ads.sharedlib.cylalix.YJFriendlyObstructionType
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.CoachClickListener
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleViewModel
import kotlinx.coroutines.launch
import app.error.codes.GameDetailViewItem
import app.error.codes.GameItem
import app.error.codes.GameListViewItems
import app.cylalix.FriendlyObstruction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tracking.EICookieListener

/**
 * Every binding!! here assumes the view exists, because onDestroyView sets binding back to null.
 */
class GameListFragment : Fragment() {

    private val sharedViewModel: ScoreGroupViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this fragment shares selectedItem and the current date
     * with its parent. requireParentFragment throws if there is no parent.
     */
    private val scheduleViewModel: ScheduleViewModel by viewModels({ requireParentFragment() })

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var gameListViewModel: GameListViewModel

    var binding: ListScreenBinding? = null
    private var listAdapter: GameListAdapter? = null

    /**
     * Once the toggle listener is registered in onCreateView, unchecking a checked switch here
     * also invokes that listener.
     */
    private fun resetFilterSwitch() {
        binding!!.switchView.isChecked = false
        binding!!.switchView.isEnabled = false
    }

    /**
     * Unchecked returns the main items with the selected ad item, if any, appended last. For
     * example, six games plus an ad gives seven entries. Checked returns the extra items plus the
     * ad item. If there are no extra items, it instead resets the switch, shows the header and
     * returns an empty list without the ad.
     */
    fun filterGames(
        checked: Boolean,
        gameListViewItems: GameListViewItems,
    ): List<GameItem> {
        val games = if (!checked) {
            gameListViewItems.items + listOfNotNull(scheduleViewModel.selectedItem)
        } else {

            val extraItems = gameListViewItems.extraItems
            if (!extraItems.isNullOrEmpty()) {
                val selectedItem = scheduleViewModel.selectedItem
                extraItems + listOfNotNull(selectedItem)
            } else {
                resetFilterSwitch()
                binding!!.headerBinding.contentLayout.visibility = View.VISIBLE
                emptyList()
            }
        }
        return games
    }

    /**
     * When the argument is absent, toString() on the null value yields the text "null", so this
     * getter never returns an empty string.
     */
    private val positionDate: String
        get() = arguments?.getString("position_date").toString()

    /**
     * A group change drops any pending refresh and clears the switch before rebuilding the list
     * for the new group.
     */
    @Subscribe
    fun onChangeGroup(event: ChangeGroupEvent) {
        gameListViewModel.cancelRefresh()
        resetFilterSwitch()
        reloadGames()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each page of the schedule keeps its own list state and it
        // survives configuration changes.
        gameListViewModel = ViewModelProvider(this)[GameListViewModel::class.java]
    }

    /**
     * 画面生成
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val localBinding = ListScreenBinding.inflate(inflater, container, false)
        binding = localBinding

        // The later date comparisons in onResume, onRefreshToday, sendCustomLogs and
        // requestGameList all read this value.
        gameListViewModel.lastDate = positionDate

        // 親の ScheduleFragment の当日レイアウトを広告計測の FriendlyObstruction として渡す
        val parent = parentFragment
        // An obstruction is only built when the parent is a ScheduleFragment whose binding is
        // still set; otherwise the adapter receives null.
        val scheduleFragment = parent as? ScheduleFragment
        val obstruction: FriendlyObstruction? = scheduleFragment?.run {
            val scheduleTodayLayout = this.binding!!.floatingButton
            FriendlyObstruction().apply {
                friendlyView = scheduleTodayLayout
                obstructionType = YJFriendlyObstructionType.NOT_VISIBLE
                description = "ScheduleTodayLayout FriendlyObstruction"
            }
        }

        // The adapter starts empty; showGameList later replaces its item list in place.
        listAdapter = GameListAdapter(
            ObservableArrayList(),
            obstruction
        )
        localBinding.listView.adapter = listAdapter

        /**
         * 状態の管理 ([GameListViewModel] が保持) への対応
         */
        gameListViewModel.pendingStateLiveData.observe(viewLifecycleOwner) {
            requestGameList()
            sendCustomLogs()
        }

        // Refreshing shows the loading view. Other values go through hideEmptyView, which still
        // keeps the loading view while a request is in flight.
        gameListViewModel.stateLiveData.observe(viewLifecycleOwner) { tab ->
            if (tab == GameListTab.Refreshing) {
                binding!!.progressBarBinding.contentFrame.visibility = View.VISIBLE
            } else {
                hideEmptyView()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gameListViewModel.uiState.collect { response ->
                    if (response is Result.IdleResult) {
                        // 最初のデータがまだ来ていないのでダミー画面を表示
                        if (listAdapter == null || listAdapter!!.items.size <= 0) {
                            binding!!.progressBarBinding.contentFrame.visibility = View.VISIBLE
                        }

                        binding!!.headerBinding.contentLayout.visibility = View.GONE
                    }
                }
            }
        }

        // This collector only runs while resumed and restarts on every resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                gameListViewModel.uiState.collect { response ->
                    when (response) {
                        is Result.Success -> {
                            hideEmptyView()
                            // A success carrying null data ends handling of this emission without
                            // rendering anything.
                            val gameListViewItems =
                                (response.data as GameListViewItems?) ?: return@collect

                            binding!!.headerBinding.contentLayout.visibility = View.GONE
                            // Switch enabling is based on the current uiState value, which may be
                            // newer than the response being handled.
                            val dataSwitch =
                                gameListViewModel.uiState.value as? Result.Success<*>

                            // 追加の対戦カードがあるときだけ切り替えスイッチを有効にする
                            (dataSwitch?.data as GameListViewItems?)?.let {
                                if (!it.extraItems.isNullOrEmpty()) {
                                    binding!!.switchView.isEnabled = true
                                } else {
                                    resetFilterSwitch()
                                }
                            } ?: run {
                                resetFilterSwitch()
                            }
                            // Read after the possible reset above, so a result without extra items
                            // always takes the unchecked path in filterGames.
                            val checked = binding!!.switchView.isChecked

                            val items: List<GameItem> = filterGames(checked, gameListViewItems)

                            // 保留中のプリセットがあれば、該当する試合の詳細へ遷移する
                            sharedViewModel.run {
                                // A non-default search condition with a game id other than "0" is
                                // a pending preset. It is reset to "0" before searching, so it is
                                // used only once even if no game matches. For example, presetID
                                // "123" posts ToGameDetail for the detail item whose gameId is
                                // "123".
                                val presetID = searchCondition.secondaryFilter
                                if (!searchCondition.isDefault() && presetID != "0") {
                                    // プリセットをクリア
                                    searchCondition.run { secondaryFilter = "0" }
                                    // プリセット表示の対象
                                    items.find {
                                        when (it) {
                                            is GameDetailViewItem ->
                                                it.param?.gameId == presetID
                                            else ->
                                                false
                                        }
                                    }?.apply {
                                        EventBus.getDefault()
                                            .post(ToGameDetail((this as GameDetailViewItem).param!!))
                                    }
                                }
                            }

                            // The list is still rendered even when a detail screen was requested
                            // above.
                            showGameList(items)
                        }

                        is Result.Error -> {
                            hideEmptyView()
                            binding!!.headerBinding.contentLayout.visibility = View.VISIBLE
                            // After an error, the switch is cleared and disabled and the list is
                            // emptied, leaving only the header visible.
                            resetFilterSwitch()
                            // TODO エラー画面
                            showGameList(emptyList())
                        }

                        else -> {
                            // Any result other than success, error or idle hides the progress view.
                            if (response !is Result.IdleResult) {
                                // IdleResult reaches this branch too, but it is excluded so the
                                // STARTED collector keeps control of the loading view.
                                binding!!.progressBarBinding.contentFrame.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        localBinding.headerBinding.titleView.setOnClickListener(CoachClickListener(this, 1))

        /**
         * 更新指示時は非同期処理で新しい内容を取得させる。
         */
        localBinding.refreshLayout.setOnRefreshListener(GameListRefreshListener(this))

        // The switch starts unchecked and disabled before its listener is attached, so this reset
        // does not fire the listener. Only a success with extra items enables it.
        resetFilterSwitch()
        localBinding.switchView.setOnCheckedChangeListener(GameListToggleListener(this))

        // Runs again on every resume, so each return to this page logs again and requests a fresh
        // ad.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sendCustomLogs()

                requestAd()
            }
        }

        // An arriving ad item is stored and the current successful list is rendered again so the
        // ad is appended. Nothing renders unless uiState is a Success.
        gameListViewModel.adLiveData.observe(viewLifecycleOwner) { item ->
            scheduleViewModel.selectedItem = item

            val localResponse = gameListViewModel.uiState.value
            if (localResponse is Result.Success) {
                val gameListViewItems =
                    (localResponse.data as GameListViewItems?) ?: return@observe
                val items: List<GameItem> = filterGames(binding!!.switchView.isChecked(), gameListViewItems)
                showGameList(items)
            }
        }

        return localBinding.root
    }

    /**
     * Viewの生成後に試合一覧のリクエストをする
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the initial list as soon as the view exists.
        requestGameList()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 対戦カードタブを開くと呼び出される
     * 一時停止から復帰した時も呼ばれる
     */
    override fun onResume() {
        super.onResume()
        // 再開
        gameListViewModel.startPolling()

        /**
         * 前回の取得から30秒を超えていれば復帰時に再取得。
         */
        val viewModel = gameListViewModel
        // A lastUpdateTime of 0 means there has been no fetch yet or reloadGames has reset it, so
        // no refetch happens here. Example: fetched at 100000 ms, now 131000 ms, so 31000 > 30000
        // and the list is refetched, unless uiState is still IdleResult from a request in flight.
        if (viewModel.lastUpdateTime != 0L && System.currentTimeMillis() - viewModel.lastUpdateTime > 30000L) {
            // 以前のリクエストが完了していない場合は何もしない
            if (gameListViewModel.uiState.value != Result.IdleResult) {
                startRefreshTimer()
                // 試合一覧を再リクエストする
                requestGameList()
            }
        }

        // 更新可能な表示かどうかチェック
        val isToday = TextLiveUtils.getTodayDate() == (gameListViewModel.lastDate ?: "")

        // 更新可能な表示なら更新できるようにしておく
        binding!!.refreshLayout.isEnabled = isToday

        // The extra-games switch is shown only on the page whose date matches the parent's current
        // date.
        val scheduleDate = scheduleViewModel.getCurrentDate()
        if (scheduleDate == (gameListViewModel.lastDate ?: "")) {
            binding!!.switchView.visibility = View.VISIBLE
        } else {
            binding!!.switchView.visibility = View.GONE
        }

    }

    /**
     * 当日の一覧を表示していて、リクエスト中でなければ一覧と広告を再取得する
     */
    @Subscribe
    fun onRefreshToday(
        event: GameListRefreshEvent,
    ) {
        val today = TextLiveUtils.getTodayDate()
        val last = gameListViewModel.lastDate ?: ""
        // Pages for other dates ignore the refresh event.
        if (today != last) {
            return
        }

        // IdleResult marks a request in flight, so overlapping refreshes are skipped.
        if (gameListViewModel.uiState.value != Result.IdleResult) {
            startRefreshTimer()
            requestGameList()
            requestAd()
        }
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are not delivered and are not replayed
        // later.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 対戦カードタブを閉じると呼び出される
     * 一時停止する時もここが呼ばれる
     */
    override fun onPause() {
        super.onPause()
        // タイマーを止める
        gameListViewModel.stopPolling()
        // Polling restarts in onResume, so a paused page stops polling.
        gameListViewModel.cancelRefresh()
    }

    /**
     * [GameListViewModel] が保持しているゲームカードの状態を全取っ替えしたいときに呼ぶ
     */
    @Subscribe
    fun onRefreshList(
        @Suppress("UNUSED_PARAMETER") event: RefreshListEvent,
    ) {
        // Unlike onChangeGroup, this leaves the switch state unchanged.
        gameListViewModel.cancelRefresh()
        reloadGames()
    }

    /**
     * 試合一覧を初期状態にリセットして一覧を再取得する。
     */
    private fun reloadGames() {
        // 次回の再取得時に更新させる為、一時的にもどす
        gameListViewModel.run { lastUpdateTime = 0L }

        // 対戦カードリストをクリア
        showGameList(emptyList())

        // When the page is not resumed, only the list is requested; the ad follows from the
        // RESUMED block in onCreateView once the page resumes.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // 一覧をアクティブで取得
            requestGameList()
            // ad
            requestAd()
        } else {
            // 一覧をリクエストするだけする
            requestGameList()
        }
    }

    /**
     * 試合一覧の取得
     */
    fun requestGameList() {
        // A request is only made when lastDate is not empty. It cancels the previous job, restarts
        // polling, stamps lastUpdateTime and sets IdleResult, which both shows loading and marks
        // the request as in flight. It then loads in viewModelScope, so the job outlives the view.
        val viewModel = gameListViewModel
        val selectedGroupId = sharedViewModel.scoreGroup.id
        val applicationContext = viewModel.getApplication<Application>().applicationContext
        if (applicationContext != null) {
            val date = viewModel.lastDate ?: ""
            if (date.isNotEmpty()) {
                // 前回のリクエストを止めてから取り直す
                viewModel.gameListJob?.cancel()
                viewModel.startPolling()
                viewModel.lastUpdateTime = System.currentTimeMillis()
                viewModel.mutableUiState.value = Result.IdleResult
                viewModel.gameListJob = viewModel.viewModelScope.launch {
                    viewModel.loadGameList(applicationContext, date, selectedGroupId)
                }
            }
        }
    }

    fun requestAd() {
        // The previous ad item is cleared first, so lists render without it until adLiveData
        // delivers a new one.
        scheduleViewModel.selectedItem = null
        val viewModel = gameListViewModel
        if (viewModel.getApplication<Application>().applicationContext != null) {
            viewModel.adJob?.cancel()
            viewModel.adJob = viewModel.viewModelScope.launch {
                viewModel.loadNmAd()
            }
        }
    }

    /**
     * Called on every resume and every pending state emission. Each call issues a new EI cookie,
     * logs the date list screen for the current group and posts whether today's list is shown.
     */
    fun sendCustomLogs() {
        // EI Cookie を新規発行
        context?.let { ctx ->
            val eiCookieManager = CustomLogEICookieManager(ctx)
            eiCookieManager.setCustomLogEICookieManagerListener(
                EICookieListener(
                    eiCookieManager
                )
            )
            eiCookieManager.generateEICookie()
        }

        log(GameListByDateLogger(sharedViewModel.scoreGroup))

        // 当日の一覧を表示しているかを通知する
        val isToday =
            TextLiveUtils.getTodayDate() == (gameListViewModel.lastDate ?: "")
        EventBus.getDefault().post(EnabledHolder(isToday))
    }

    private fun startRefreshTimer() {
        val viewModel = gameListViewModel
        // Locks on the view model because the scheduled task runs on the Timer's own thread. Only
        // one timer exists at a time: the Refreshing state is set here and a TickTask is scheduled
        // for 500 ms later.
        synchronized(viewModel) {
            // タイマーが動いていない時だけ、更新中の表示にして500ms後のタスクを登録する
            if (viewModel.refreshTimer == null) {
                viewModel.refreshTimer = Timer()
                viewModel.stateLiveData.value = GameListTab.Refreshing
                val timer = viewModel.refreshTimer as Timer
                timer.schedule(GameListViewModel.TickTask(viewModel), 500L)
            }
        }
    }

    /**
     * The new items are copied into a fresh list before the adapter's list is cleared and
     * refilled, so passing in the adapter's own list still works. Requires a live binding.
     */
    fun showGameList(gameItems: List<GameItem>) {
        listAdapter?.let { adapter ->
            adapter.items.let { unsafeItems ->
                with(ObservableArrayList<GameItem>()) {
                    addAll(gameItems)
                    // 一旦クリアしてから入れ直す
                    unsafeItems.clear()
                    unsafeItems.addAll(this)
                }
            }
        }
        binding!!.listView.invalidate()
        listAdapter?.notifyDataSetChanged()
    }

    private fun hideEmptyView() {
        // The loading view stays visible while refreshing or while a request is in flight.
        if ((gameListViewModel.stateLiveData.value == GameListTab.Refreshing) ||
            (gameListViewModel.uiState.value == Result.IdleResult)
        ) {
            return
        }
        binding!!.progressBarBinding.contentFrame.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dispose NM Session
        listAdapter?.finishMeasurement()
        // Ends ad measurement and resets the ad loader together with the view. After binding is
        // set to null, nothing that touches binding may run.
        gameListViewModel.adNmUseCase.adLoader.reset()

        binding = null
    }
}
