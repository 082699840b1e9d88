/*
 * Shows one month of the calendar. It reads the team id, month data and cell size data from its
 * arguments, stores the month data in a CalendarMonthViewModel scoped to this fragment, and sets a
 * grid adapter on the inflated layout. On API 33 and later, the month and size objects are read
 * through CalendarMonthDataArg and CalendarViewSizeDataArg. Earlier versions use getSerializable.
 * No adapter is set when size data is absent.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FrameAdBinding
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData

public class CalendarMonthFragment public constructor() : Fragment() {
    public lateinit var binding: FrameAdBinding
    public lateinit var calendarMonthViewModel: CalendarMonthViewModel

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val teamId: String? = arguments?.getString("teamId")
        val monthData: CalendarMonthData? = arguments?.let {
            // The keys "data" and "calendarViewSizeData" must match the ones written in
            // CalendarPagerAdapter.createFragment.
            if (android.os.Build.VERSION.SDK_INT >= 33) CalendarMonthDataArg.readMonthData(it) as CalendarMonthData? else it.getSerializable("data") as? CalendarMonthData?
        }
        val viewSizeData: CalendarViewSizeData? = arguments?.let {
            if (android.os.Build.VERSION.SDK_INT >= 33) CalendarViewSizeDataArg.readViewSizeData(it) as CalendarViewSizeData? else it.getSerializable("calendarViewSizeData") as? CalendarViewSizeData?
        }

        this.calendarMonthViewModel = ViewModelProvider(
            this
        ).get(
            CalendarMonthViewModel::class.java
        )

        // The property is assigned only when an argument is present, and the adapter lines below
        // read this lateinit property, so it must hold a value by then.
        monthData?.let {
            calendarMonthViewModel.calendarMonthData = it
        }

        // The ViewModel is registered as an observer of this fragment's lifecycle.
        this.lifecycle.addObserver(calendarMonthViewModel)

        binding = FrameAdBinding.inflate(getLayoutInflater())
        binding.updateViews()
        // The lifecycle owner lets the binding observe LiveData only while this fragment is
        // active.
        binding.setLifecycleOwner(this)

        // Inside run, this refers to the size data, which becomes the sizeData of either adapter.
        viewSizeData?.run {
            // Team id "0" uses CalendarDayAdapter. Every other id uses CalendarTeamDayAdapter.
            if (teamId == "0") {
                binding.gridBinding.gridView.adapter = CalendarDayAdapter(calendarMonthViewModel.calendarMonthData, this, inflater)
            } else {
                binding.gridBinding.gridView.adapter = CalendarTeamDayAdapter(calendarMonthViewModel.calendarMonthData, this, inflater)
            }
        }

        return binding.getRoot()
    }
}
