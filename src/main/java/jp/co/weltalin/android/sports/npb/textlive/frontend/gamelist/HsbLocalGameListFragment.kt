/*
 * Shows the game list for one date, taken from the "position_date" argument, and appends an
 * optional ad row to the end of it. requestGameList resets uiState to IdleResult and launches the
 * list API call in the view model's scope. Two collectors then react: one shows the loading frame
 * from STARTED, and the other renders Success or Error only while RESUMED. Ad results arrive
 * through adLiveData and are kept in the parent-scoped schedule view model. Polling runs between
 * onResume and onPause, and EventBus refresh events are received only between onStart and onStop.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.ListRefreshBaseBinding
import app.error.codes.GameItem
import app.error.codes.GameListViewItems
import events.GameListRefreshEvent
import events.RefreshListEvent
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.Result as UiState
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LoggerUseCase
import kotlinx.coroutines.launch
import app.analytics.screen.ScreenLog as ScreenLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tracking.ScreenEvent

/**
 * 日付ごとの試合一覧を表示するフラグメント
 */
class HsbLocalGameListFragment : Fragment() {
    // このフラグメントの日付
    private val positionDate: String
        get() = arguments?.getString("position_date").toString()

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is used outside
     * that window.
     */
    private var _binding: ListRefreshBaseBinding? = null
    val binding get() = _binding!!
    private lateinit var hsbLocalGameListViewModel: HsbLocalGameListViewModel
    /**
     * Scoped to the parent fragment, so requestedDate and selectedItem are shared with the parent
     * rather than owned by this page.
     */
    private val hsbLocalScheduleViewModel by viewModels<GameListScheduleViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private var adapter: GameListAdapter? = null
    private val useCase = LoggerUseCase(ScreenLogger())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the last date, jobs and update time outlive view recreation.
        hsbLocalGameListViewModel = ViewModelProvider(this).get(HsbLocalGameListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListRefreshBaseBinding.inflate(inflater, container, false)
        val root = binding.root
        // The view model's lastDate decides both which date is requested and whether the
        // pull-to-refresh and today-refresh paths apply.
        hsbLocalGameListViewModel.lastDate = positionDate
        // The adapter starts empty, and updateGameList later replaces the contents of this same
        // list object.
        adapter = GameListAdapter(ObservableArrayList(), null)
        binding.listView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hsbLocalGameListViewModel.uiState.collect {
                    when (it) {
                        is UiState.IdleResult -> {
                            // The elvis operator binds tighter than the comparison, so this reads
                            // (size ?: 0) <= 0. With 5 games already shown, a reload keeps them on
                            // screen without the loading frame.
                            if (adapter?.items?.size ?: 0 <= 0) {
                                // 一覧が空のときのみ読み込み表示を出す
                                binding.headerInfo.contentFrame.visibility = View.VISIBLE
                            }
                            binding.emptyState.rootLayout.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Results are drawn only while resumed, and collection restarts each time the fragment
            // resumes again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                hsbLocalGameListViewModel.uiState.collect {
                    when (it) {
                        is UiState.IdleResult -> {}
                        is UiState.Success<*> -> {
                            binding.headerInfo.contentFrame.visibility = View.GONE
                            (it.data as GameListViewItems?)?.let { a ->
                                binding.emptyState.rootLayout.visibility = View.GONE
                                // The ad row goes last, so 6 games plus an ad give 7 rows. Without
                                // an ad, only the games are shown.
                                val items = hsbLocalScheduleViewModel.selectedItem?.let { adItem ->
                                    a.items + listOf(
                                        adItem
                                    )
                                } ?: run {
                                    a.items + emptyList()
                                }

                                updateGameList(items)
                            }
                        }

                        is UiState.Error -> {
                            // An error clears the list and shows the empty state, which doubles as
                            // a tap-to-retry target.
                            binding.headerInfo.contentFrame.visibility = View.GONE
                            binding.emptyState.rootLayout.visibility = View.VISIBLE
                            updateGameList(emptyList())
                        }

                        else -> {
                            binding.headerInfo.contentFrame.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Any emission from stateLiveData refetches the list and logs the screen again.
        hsbLocalGameListViewModel.stateLiveData.observe(viewLifecycleOwner) {
            requestGameList()
            trackScreen()
        }

        binding.emptyState.rootLayout.setOnClickListener {
            requestGameList()
            requestNmAd()
            trackScreen()
        }

        binding.refreshLayout.setOnRefreshListener {
            requestGameList()
            requestNmAd()
            trackScreen()
            // The spinner is stopped at once instead of waiting for the result. Progress is shown
            // only by the loading frame, and only when the list is empty.
            binding.refreshLayout.isRefreshing = false
        }

        // Runs on every return to RESUMED, so each visible showing logs the screen and requests a
        // fresh ad.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trackScreen()
                requestNmAd()
            }
        }

        // 広告情報を取得して一覧に反映する
        hsbLocalGameListViewModel.adLiveData.observe(viewLifecycleOwner) {
            // Storing the ad in the shared view model lets the Success collector append it on
            // later renders.
            hsbLocalScheduleViewModel.selectedItem = it
            val currentUiState = hsbLocalGameListViewModel.uiState.value
            // The list is redrawn only if games are already shown; otherwise the Success collector
            // merges the ad when data arrives.
            if (currentUiState is UiState.Success<*>) {
                (currentUiState.data as GameListViewItems?)?.let { a ->
                    updateGameList(hsbLocalScheduleViewModel.selectedItem?.let { adItem ->
                        a.items + listOf(
                            adItem
                        )
                    } ?: run {
                        a.items + emptyList()
                    })
                }
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 画面の作成が完了してから試合一覧を取得する
        requestGameList()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.finishMeasurement()
        // Ad loader state is reset here together with the view, before the binding is released.
        hsbLocalGameListViewModel.adNmUseCase.adLoader.reset()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        hsbLocalGameListViewModel.startPolling()
        // 最終更新から30秒以上経過しているなら、再度試合一覧を取得する
        if (hsbLocalGameListViewModel.lastUpdateTime != 0L &&
            System.currentTimeMillis() - hsbLocalGameListViewModel.lastUpdateTime > 30000L
        ) {
            // A refetch is skipped while a request is already pending. For example, a fetch at
            // 10:00:00 and a resume at 10:00:31 gives 31000 > 30000, so the list reloads. A value
            // of 0 skips this check.
            if (hsbLocalGameListViewModel.uiState.value != UiState.IdleResult) {
                requestGameList()
            }
        }
        // Pull-to-refresh is enabled only for today's page; a null lastDate compares as "".
        binding.refreshLayout.isEnabled = TextLiveUtils.getTodayDate() == hsbLocalGameListViewModel.lastDate ?: ""
    }

    override fun onPause() {
        super.onPause()
        hsbLocalGameListViewModel.stopPolling()
    }

    /**
     * 試合一覧を最新に取得し直すときに発火
     *
     * @param event イベント
     */
    @Subscribe
    fun onRefreshList(event: RefreshListEvent) {
        // The old games are cleared first, so the STARTED collector shows the loading frame for
        // the reload.
        hsbLocalGameListViewModel.lastUpdateTime = 0L
        updateGameList(emptyList())
        // When not resumed, the RESUMED block in onCreateView requests the ad once the page is
        // shown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            requestGameList()
            requestNmAd()
        } else {
            requestGameList()
            // フラグメントが表示されて、#onResume が発火するタイミングで広告は取得する
        }
    }

    /**
     * 今日の試合一覧を最新に取得し直すときに発火
     *
     * @param event イベント
     */
    @Subscribe
    fun onRefreshToday(event: GameListRefreshEvent) {
        // Only today's page reacts, and not while a list request is still pending.
        if (TextLiveUtils.getTodayDate() == hsbLocalGameListViewModel.lastDate ?: "") {
            if (hsbLocalGameListViewModel.uiState.value != UiState.IdleResult) {
                requestGameList()
                requestNmAd()
            }
        }
    }

    /**
     * 試合一覧をサーバーから取得する
     */
    fun requestGameList() {
        // An empty string is passed when the parent has no requested date.
        val playDate = hsbLocalScheduleViewModel.requestedDate ?: ""
        val applicationContext = hsbLocalGameListViewModel.getApplication<Application>().applicationContext
        if (applicationContext == null) {
            return
        }
        val targetDate = hsbLocalGameListViewModel.lastDate ?: ""
        // Without a target date, no request or polling is started.
        if (targetDate.isEmpty()) {
            return
        }
        // The previous fetch is cancelled so an older response cannot overwrite a newer one.
        hsbLocalGameListViewModel.stateJob?.cancel()
        hsbLocalGameListViewModel.startPolling()
        hsbLocalGameListViewModel.lastUpdateTime = System.currentTimeMillis()
        // Setting IdleResult before launching makes the STARTED collector show loading and hide
        // the empty state.
        hsbLocalGameListViewModel.mutableUiState.value = UiState.IdleResult
        // The job runs in viewModelScope and is kept in stateJob so the next call can cancel it.
        hsbLocalGameListViewModel.stateJob = hsbLocalGameListViewModel.viewModelScope.launch {
            requestHsbLocalGameListApi(
                hsbLocalGameListViewModel,
                applicationContext,
                targetDate,
                playDate
            )
        }
    }

    /**
     * 広告を取得する
     */
    fun requestNmAd() {
        // The old ad is dropped so renders before the new result show no stale ad.
        hsbLocalScheduleViewModel.selectedItem = null
        val applicationContext = hsbLocalGameListViewModel.getApplication<Application>().applicationContext
        if (applicationContext == null) return
        if (hsbLocalGameListViewModel.refreshJob != null) {
            hsbLocalGameListViewModel.refreshJob?.cancel()
        }
        hsbLocalGameListViewModel.refreshJob = hsbLocalGameListViewModel.viewModelScope.launch {
            requestNmAd(hsbLocalGameListViewModel)
        }
    }

    /**
     * スクリーントラッキング
     */
    fun trackScreen() {
        useCase.logger.log(ScreenEvent())
    }

    /**
     * 受け取ったデータから、試合一覧の表示を更新する
     *
     * @param items 試合のデータ一式
     */
    private fun updateGameList(items: List<GameItem>) {
        adapter?.run {
            // The new items are copied and then swapped into the adapter's own list, so the
            // adapter keeps the same list instance.
            val newDataItems = ObservableArrayList<GameItem>().apply {
                addAll(items)
            }
            this.items.clear()
            this.items.addAll(newDataItems)
        }
        binding.listView.invalidate()
        // The whole list is rebound, because its contents were replaced wholesale.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
