/*
 * Drives the schedule top screen: a RecyclerView of group tabs sits above a ViewPager with one
 * page per date. onStart registers on EventBus, sets today's date and may request the schedule
 * API. The coroutine started in onCreateView collects each result while the view is at least
 * STARTED. On success it swaps in the API's groups in the activity-scoped view model and fills
 * this screen's view model with the data and date list. It then refreshes both adapters and moves
 * the pager to the current date. EventBus subscribers handle group changes, retry clicks and
 * tracking while the fragment is registered, between onStart and onStop.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.dialog.ClickEvent
import app.dialog.ScheduleApiErrorDialog
import app.databinding.ConstraintItemBinding
import app.databinding.MainFragmentBinding
import app.tracking.CustomLogTracker as PageTracker

import clicklisteners.DispatchClickListener

import events.EnabledHolder
import events.NoticeInitEvent
import events.ResIdHolder
import events.ResponseHolder
import events.ResponseMessage
import events.ResultHolder

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import app.game.GroupOptions
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListPagerAdapter2

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ScheduleFragment: Fragment() {

    /**
     * Assigned in onCreateView; onStart and every subscriber read it, so they rely on the view
     * having been created first, since reading a lateinit before assignment throws.
     */
    lateinit var scheduleViewModel: ScheduleViewModel
    /**
     * Gives the property getter a different JVM name, so it does not clash with the explicit
     * getSharedViewModel() below. The instance is scoped to the host activity and shared with its
     * other fragments.
     */
    @get:JvmName("sharedViewModelInstance")
    private val sharedViewModel: ScoreGroupViewModel by activityViewModels()
    /**
     * Nullable because onDestroyView clears it; each binding!! use throws if reached after that.
     */
    var binding: MainFragmentBinding? = null
    /**
     * Created in onCreateView; the ?. calls skip logging while it is still null.
     */
    var tracker: PageTracker? = null


    @Subscribe
    fun initializeNoticeData(event: NoticeInitEvent) {
        // A notice-init event reloads the schedule for whatever date getCurrentDate2 returns.
        scheduleViewModel.requestScheduleApi(scheduleViewModel.getCurrentDate2())
    }

    fun getSharedViewModel(): ScoreGroupViewModel {
        return sharedViewModel
    }

    /**
     * Looks the date up in scheduleViewModel.items, not in the adapter's list; the success branch
     * fills both from the same dateList. With items 0401, 0402, 0403 and current date 0402, the
     * pager jumps to page 1 without animation. An unknown date leaves the page unchanged.
     */
    fun selectCurrentDate() {
        val pagerAdapter = binding!!.viewPager.adapter
        if(pagerAdapter is GameListPagerAdapter2) {
            val date = scheduleViewModel.getCurrentDate2()
            val indexOf = scheduleViewModel.items.indexOf(date)
            if(indexOf != -1) {
                binding!!.viewPager.setCurrentItem(indexOf, false)
            }
        }
    }

    @Subscribe
    fun onChangeGroup(event: ResponseMessage){
        val group = event.response
        // A null group changes only the date; both models are rebound either way before the pager
        // is moved.
        if(group != null) {
            getSharedViewModel().updateScoreGroup(group)
        }
        scheduleViewModel.setCurrentDate(event.message)
        binding!!.setModel(getSharedViewModel())
        binding!!.setTopModel(scheduleViewModel)
        selectCurrentDate()
    }

    @Subscribe
    fun onClickArticleView(event: ResIdHolder) {
        // The resource id from the event goes into the log as the third value.
        tracker?.logClickAt("pickup", "_", "${event.resId}")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false)
        val view = binding!!.getRoot()

        // Scoped to this fragment, unlike sharedViewModel, which lives as long as the activity.
        scheduleViewModel = ViewModelProvider(this).get(ScheduleViewModel::class.java)
        binding!!.setModel(getSharedViewModel())
        binding!!.setTopModel(scheduleViewModel)
        // Needed so LiveData read in binding expressions updates the views.
        binding!!.setLifecycleOwner(this)

        binding!!.recyclerView.adapter = GroupAdapter()

        tracker = PageTracker(requireContext())
        // This parameter goes out with each later view log sent from onRequestResisterViewLog.
        tracker!!.params["pagetype"] = "top"

        // viewpager
        val pagerAdapter = GameListPagerAdapter2(childFragmentManager)
        binding!!.viewPager.setAdapter(pagerAdapter)

        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            // Stores the swiped-to page's date as the current date. The size check keeps
            // items[position] from running on an empty list, which is the state before the first
            // successful response.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding!!.viewPager.adapter
                if(adapter is GameListPagerAdapter2) {
                    val items = adapter.items
                    if(items.size > 0) {
                        val date =  items[position]
                        scheduleViewModel.setCurrentDate(date)
                        binding!!.setTopModel(scheduleViewModel)
                    }
                }
            }
        }
        binding!!.viewPager.addOnPageChangeListener(listener)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            // It belongs to the view lifecycle, so it ends with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scheduleViewModel.scheduleStateAlias.collect {
                    when (it) {
                        is Result.IdleResult -> {
                            // none
                        }
                        is Result.Success -> {
                            // A null payload ends only this emission; later results are still
                            // collected.
                            val data = it.getData() as ScheduleApiItem? ?: return@collect

                            // 差し替え
                            val viewModel = getSharedViewModel()
                            val apiList = data.groups
                            // Keeps the current selection but replaces it with the API's object
                            // that has the same id. If that id is gone, the old scoreGroup stays.
                            val firstOrNull = apiList.firstOrNull {
                                it.id == viewModel.scoreGroup.id
                            }
                            if (firstOrNull != null) {
                                viewModel.scoreGroup = firstOrNull
                            }
                            // The list is changed in place, and this same object is later passed
                            // to submitList.
                            val groupList = viewModel.groups
                            groupList.clear()
                            groupList.addAll(apiList)

                            // data
                            scheduleViewModel.notice = data.notice
                            scheduleViewModel.info = data.info
                            scheduleViewModel.schedule = data.schedule
                            val dateList = data.dateList
                            val localItems = scheduleViewModel.items
                            localItems.clear()
                            localItems.addAll(dateList)
                            // The API's currentDate is taken only while lastSelectedDate is null;
                            // otherwise the existing selection is kept.
                            if(scheduleViewModel.lastSelectedDate == null) {
                                scheduleViewModel.selectedDate = data.currentDate
                            }

                            binding!!.setModel(getSharedViewModel())
                            binding!!.setTopModel(scheduleViewModel)

                            // リストの更新
                            val adapter1 = binding!!.recyclerView.adapter
                            if (adapter1 is GroupAdapter) {
                                val selectGroup = getSharedViewModel().scoreGroup
                                val groupList1 = getSharedViewModel().groups
                                // Becomes -1 when the selected id is not in the new list;
                                // onBindViewHolder then selects row 0 and posts a ResponseHolder.
                                adapter1.selectedPosition = groupList1.indexOfFirst { option ->
                                    option.id == selectGroup.id
                                }
                                // ListAdapter ignores submitList when given the list instance it
                                // already holds. Because groups is mutated in place, a full
                                // refresh is forced once the adapter has rows. On the first load
                                // (oldCount 0), submitList alone shows the rows.
                                val oldCount = adapter1.itemCount
                                adapter1.submitList(groupList1)
                                if (oldCount > 0) {
                                    adapter1.notifyDataSetChanged()
                                }
                            }

                            // ViewPagerの更新
                            val adapter3 = binding!!.viewPager.adapter
                            if(adapter3 is GameListPagerAdapter2) {
                                // The pager keeps its own copy of the dates, so it is replaced
                                // separately before selectCurrentDate runs.
                                val localItems3 = data.dateList
                                val items3 = adapter3.items
                                items3.clear()
                                items3.addAll(localItems3)
                                adapter3.notifyDataSetChanged()
                            }
                            selectCurrentDate()
                        }
                        is Result.Error -> {
                            // No dialog is shown while the fragment has no context. A ClickEvent
                            // tagged ScheduleApiErrorDialog is handled in onDialogClickEvent by
                            // requesting again.
                            context?.let {
                                ScheduleApiErrorDialog.Launcher.showScheduleApiError(it, parentFragmentManager)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        binding!!.footerText!!.setOnClickListener(ScheduleLinkClickListener(this))
        binding!!.subtitleText!!.setOnClickListener(ScheduleInfoClickListener(this))

        binding!!.layoutG!!.setOnClickListener(ScheduleCalendarClickListener(this))
        // The value is a page step: -1 moves back and logs date link 0, 1 moves forward and logs
        // date link 2, and other values move without logging. For example, page 3 with -1 goes to
        // page 2.
        scheduleViewModel.pageIndex.observe(viewLifecycleOwner, Observer { i ->
            if (i != null) {
                when (i) {
                    -1 -> {
                        tracker?.logClickAt("date", "_", "0")
                    }
                    1 -> {
                        tracker?.logClickAt("date", "_", "2")
                    }
                }
            }
            binding!!.viewPager.setCurrentItem(binding!!.viewPager.currentItem + i!!)
        })

        binding!!.floatingButton.setOnClickListener(ScheduleTodayClickListener(this))

        binding!!.imageLeft.setOnClickListener(ScheduleBalloonClickListener(this))

        binding!!.imageRight.setOnClickListener(DispatchClickListener(this, 3))


        // 初期化
        // A date handed over through the search condition is applied once, then the filter is reset
        val condition = getSharedViewModel().searchCondition
        var toDate: String? = null

        // "0" marks that no date was passed; once the value is taken it is reset to "0" so that
        // later view creations ignore it.
        if(!condition.isDefault() && condition.primaryFilter != "0") {
            toDate = condition.primaryFilter
            condition.primaryFilter = "0"
        }
        if(toDate != null) {
            scheduleViewModel.selectedDate = toDate
        }

        return view
    }

    /**
     * Receives the group that GroupAdapter selects by default when no tab matches the current
     * group.
     */
    @Subscribe
    fun onDefaultSelectGroup(event: ResponseHolder) {
        getSharedViewModel().updateScoreGroup(event.response)
        binding!!.setModel(getSharedViewModel())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment no longer holds the destroyed view tree. onStop unregisters from
        // EventBus before this runs, so subscribers do not reach binding!! here.
        binding = null
    }

    @Subscribe
    fun onDialogClickEvent(event: ClickEvent){
        when(event.tag){
            "ScheduleApiErrorDialog" -> {
                scheduleViewModel.requestScheduleApi(scheduleViewModel.getCurrentDate2())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // An error dialog that is still open is closed when the screen pauses. onStart may request
        // the schedule again on return.
        val fragment = parentFragmentManager.findFragmentByTag("ScheduleApiErrorDialog") as DialogFragment?
        fragment?.dismiss()

    }

    @Subscribe
    fun onRequestResisterViewLog(event: EnabledHolder) {

        // Rebuilds the list of links in the page for a new view log: inf only when info is loaded,
        // one genre link per group, three date links, and todaybck only when event.enabled is
        // false.
        tracker?.clearLinks()

        if(scheduleViewModel.info != null) {
            tracker?.addLinkInModule("inf", "_", "0")
        }

        tracker?.let { tracker ->
            val groups = getSharedViewModel().groups
            for(group in groups) {
                tracker.addLinkInModule("genre", group.id, "0")
            }
        }
        tracker?.addLinkInModule("date", "_", "0")
        tracker?.addLinkInModule("date", "_", "1")
        tracker?.addLinkInModule("date", "_", "2")
        if(!event.enabled) {
            tracker?.addLinkInModule("todaybck", "_", "0")
        }
        tracker?.let { tracker ->
            val groupId = getSharedViewModel().scoreGroup.id
            // The session is reset and conttype is set to the selected group's id before the view
            // event is sent with the collected links.
            tracker.resetSession()
            val params = tracker.params
            params["conttype"] = groupId
            tracker.sender.logView("", tracker.events, tracker.params)
        }
    }

    override fun onResume() {
        super.onResume()
    }



    @Subscribe
    fun onSelectedGroup(event: ResultHolder) {
        val viewModel = getSharedViewModel()
        val result = event.result
        viewModel.updateScoreGroup(result)
        val s = result.id
        tracker?.logClickAt("genre", s, "0")
        binding!!.setModel(getSharedViewModel())

    }

    override fun onStart() {
        super.onStart()
        // The check stops a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Set to today on every start, so the date is fresh after returning to the app.
        scheduleViewModel.overrideDate = TextLiveUtils.getTodayDate()

            if(getSharedViewModel().shouldShowNotice()) {
                // The schedule is requested only when the shared model reports that a notice
                // should be shown; otherwise the last loaded data stays.
                scheduleViewModel.requestScheduleApi(scheduleViewModel.getCurrentDate2())
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so events stop reaching this fragment while it
        // is stopped.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // ------------------ Adapters ------------------

    // GroupAdapter
    class GroupViewHolder(binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Holds the views once per row so binding does not look them up again.
         */
        val groupView: ConstraintLayout
        val groupText: TextView
        val selectedLine: View

        init {
            groupView = binding.groupView
            groupText = binding.groupText
            selectedLine = binding.groupSelectedLine
        }
    }

    /**
     * Both checks use equals, so a group whose fields changed counts as a removed row plus an
     * inserted one rather than an updated row.
     */
    object DIffCallback: DiffUtil.ItemCallback<GroupOptions>() {
        override fun areItemsTheSame(oldItem: GroupOptions, newItem: GroupOptions): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GroupOptions, newItem: GroupOptions): Boolean {
            return oldItem == newItem
        }
    }

    class GroupAdapter : ListAdapter<GroupOptions, GroupViewHolder>(DIffCallback) {

        /**
         * Index of the highlighted tab; -1 means no tab matched, which onBindViewHolder resolves.
         */
        var selectedPosition = 0 // アクティブなタブの位置を保存

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            val binding = ConstraintItemBinding.inflate(inflater)
            return GroupViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            val group = getItem(position)

            // When nothing is selected, binding row 0 selects it and posts that group, which
            // onDefaultSelectGroup applies to the shared model.
            if(selectedPosition == -1 && position == 0) {
                // 特定の位置のみタブを有効化
                selectedPosition = position
                EventBus.getDefault().post(ResponseHolder(group))
            }

            val groupName = group.name
            val layout = holder.groupView
            val line = holder.selectedLine
            val title = holder.groupText
            // The selected tab gets red text, a visible underline and no click listener, so
            // tapping it again does nothing. Every other tab gets gray text and a listener
            // carrying its position.
            if(selectedPosition== position) {
                with(layout) {
                    // Each row's layout carries its group as the tag, whether selected or not.
                    layout.tag = group
                    title.text = groupName
                    title.setTextColor(ContextCompat.getColor(title.context, R.color.red2))
                    line.visibility = View.VISIBLE
                    layout.setOnClickListener(null)
                }
            } else {
                with(layout) {
                    tag = group
                    title.text = groupName
                    title.setTextColor(ContextCompat.getColor(title.context, R.color.gray1))
                    line.visibility = View.INVISIBLE
                    layout.setOnClickListener(ScheduleTabClickListener(this@GroupAdapter, position))
                }

            }
        }
    }

}
