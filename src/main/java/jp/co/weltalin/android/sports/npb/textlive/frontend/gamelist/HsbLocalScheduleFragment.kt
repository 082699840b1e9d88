/*
 * Shows a swipeable pager of dates for a schedule and keeps it in step with a
 * GameListScheduleViewModel. Each onStart asks the view model for the schedule. The result arrives
 * through scheduleStateAlias and is gathered by a ScheduleStateCollector while the view is at
 * least STARTED; it copies the date list into both the view model's items and the
 * DatePagerAdapter, then jumps to the target date. Values from pageIndex move the pager by a
 * relative offset. An error opens a dialog whose click, received over EventBus only between
 * onStart and onStop, requests the schedule again.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import app.databinding.GamePagerBinding
import app.dialog.ClickEvent
import app.dialog.ScheduleApiErrorDialog
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tracking.CustomLogTracker as PageTracker

class HsbLocalScheduleFragment : Fragment() {

    companion object {

        const val NO_PAGE_INDEX = 0

        /**
         * データの中の現在の日付を選択する
         */
        private fun HsbLocalScheduleFragment.selectCurrentDate() {
            // Does nothing until a DatePagerAdapter is attached. The page is looked up in the view
            // model's items rather than the adapter's, so both lists must share one order, which
            // the collector keeps by filling both from the same dateList.
            val adapter = binding.pager.adapter
            if (adapter is DatePagerAdapter) {
                val selectedDate = viewModel.getTargetDate()
                val pageIndex = viewModel.items.indexOf(selectedDate)
                // indexOf gives -1 when the target date is absent or items is empty, and then the
                // pager stays where it is.
                if (pageIndex != -1) {
                    binding.pager.setCurrentItem(pageIndex, false)
                }
            }
        }
    }

    private val viewModel: GameListScheduleViewModel by viewModels()
    private var _binding: GamePagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! operator.
     */
    private val binding: GamePagerBinding
        get() = _binding!!
    private var analytics: PageTracker? = null

    /**
     * Holds the fragment so emit can write into its view model and binding; a new one is made for
     * each collection run.
     */
    private class ScheduleStateCollector(private val fragment: HsbLocalScheduleFragment) :
        FlowCollector<Result<ScheduleApiItem>> {
        override suspend fun emit(value: Result<ScheduleApiItem>) {
            when (value) {
                is Result.IdleResult -> Unit
                is Result.Success -> {
                    // A Success whose data is null ends here without touching the UI.
                    val schedule = value.data as ScheduleApiItem? ?: return
                    // スケジュールが取得出来たので ViewModel のデータを更新
                    fragment.viewModel.apply {
                        this.schedule = schedule.schedule
                        // Clearing before addAll replaces the list instead of appending to it,
                        // which matters because collection runs again each time the view returns
                        // to STARTED.
                        items.clear()
                        items.addAll(schedule.dateList)
                    }

                    // View 操作
                    fragment.binding.model = fragment.viewModel

                    // データ更新 -> アダプタの更新
                    fragment.binding.pager.adapter.let { adapter ->
                        (adapter as? DatePagerAdapter)?.apply {
                            val list = schedule.dateList
                            items.clear()
                            items.addAll(list)
                            // Notifying before selectCurrentDate lets the pager see the new page
                            // count before its current item is set.
                            notifyDataSetChanged()
                        }
                    }

                    // データの中の現在の日付を選択する
                    fragment.selectCurrentDate()
                }
                is Result.Error -> {
                    // The context is null when the fragment is detached, and then no dialog is
                    // shown.
                    fragment.context?.let { context ->
                        ScheduleApiErrorDialog.Launcher.showScheduleApiError(context, fragment.parentFragmentManager)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model starts from the fragment arguments; when they are missing, both fields
        // get empty strings.
        _binding = GamePagerBinding.inflate(inflater, container, false).apply {
            viewModel.selectedDate = prefectureName
            viewModel.requestedDate = prefectureParam?.gameKindId ?: ""
            model = viewModel
            lifecycleOwner = this@HsbLocalScheduleFragment
        }
        analytics = PageTracker(requireContext()).apply {
            params["pagetype"] = "list_local"
        }
        val adapter = DatePagerAdapter(childFragmentManager)
        binding.pager.adapter = adapter

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding.pager.adapter
                // The size check skips page callbacks that arrive before any schedule is loaded;
                // position indexes the adapter's own list.
                if (adapter is DatePagerAdapter && adapter.items.size > 0) {
                    adapter.items[position].let {
                        viewModel.selectedDate = it
                        binding.model = viewModel

                        // データの中の現在の日付を選択する
                        selectCurrentDate()
                    }
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so every restart collects
            // scheduleStateAlias anew.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // スケジュール情報を取得するための API 状態監視
                viewModel.scheduleStateAlias.collect(ScheduleStateCollector(this@HsbLocalScheduleFragment))
            }
        }

        // The value is an offset added to the current page: with currentItem 3, a value of -1
        // moves to page 2. Only -1 and 1 also log a click, labelled "0" and "2"; any other value
        // just moves the pager.
        viewModel.pageIndex.observe(viewLifecycleOwner) {
            when (it) {
                -1 -> {
                    // 先週ボタン.
                    analytics?.logClickAt(
                        "date",
                        "_",
                        "0"
                    )
                }
                1 -> {
                    // 翌週ボタン.
                    analytics?.logClickAt(
                        "date",
                        "_",
                        "2"
                    )
                }
            }

            binding.pager.setCurrentItem(it + binding.pager.currentItem)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that nothing is held after the view is destroyed.
        _binding = null
    }

    @Subscribe
    fun onDialogClickEvent(event: ClickEvent) {
        // Events with any other tag are ignored; a retry requests the schedule for the view
        // model's current target date.
        if (event.tag == "ScheduleApiErrorDialog") {
            viewModel.requestScheduleApi(viewModel.getTargetDate())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated register call from reaching EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs on every start, so returning to the fragment resets overrideDate to today and
        // requests the schedule again.
        viewModel.overrideDate = TextLiveUtils.getTodayDate()
        viewModel.requestScheduleApi(viewModel.getTargetDate())
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Read from the argument's date field, or an empty string when there is none.
     */
    private val prefectureName: String
        get() = prefectureParam?.date ?: ""

    private val prefectureParam: PrefectureParam?
        get() = arguments?.let {
            // API 33 has the typed getParcelable. Older versions use the untyped call with a safe
            // cast, which yields null for a value of another type.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("hsb_local_game_list_prefecture_param", PrefectureParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("hsb_local_game_list_prefecture_param") as? PrefectureParam
            }
        }
}
