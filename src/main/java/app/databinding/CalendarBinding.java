/*
 * Declares the calendar screen's views and its CalendarViewModel as fields of an abstract binding
 * that subclasses complete. The static inflate builds an instance from the activity_calendar
 * layout through DataBindingUtil, using the default binding component. getViewModel reads the
 * model back, and the subclass's setViewModel sets it.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.weltalin.android.sports.npb.textlive.frontend.calendar.CalendarViewModel;

public abstract class CalendarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameBaseBinding header;
    @NonNull
    public final FrameLayout calendarDay3;
    @NonNull
    public final FrameLayout calendarDay4;
    @NonNull
    public final FrameLayout calendarDay11;
    @NonNull
    public final FrameLayout calendarDay13;
    @NonNull
    public final FrameLayout calendarDay15;
    @NonNull
    public final FrameLayout calendarDay6;
    @NonNull
    public final FrameLayout calendarDay8;
    @NonNull
    public final FrameLayout calendarDay10;
    @NonNull
    public final FrameLayout calendarDay12;
    @NonNull
    public final FrameLayout calendarDay14;
    @NonNull
    public final FrameLayout calendarDay5;
    @NonNull
    public final FrameLayout calendarDay7;
    @NonNull
    public final FrameLayout calendarDay9;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Button nextMonthView;
    @NonNull
    public final Button prevMonthView;
    /**
     * Protected, so subclasses write it in setViewModel while outside code reads it through
     * getViewModel.
     */
    @Bindable
    protected CalendarViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are assigned by name, and the day frames arrive in the order 3, 4, 11, 13, 15, 6,
     * 8, 10, 12, 14, 5, 7, 9. A caller must pass them in exactly that order, or the days end up in
     * the wrong fields.
     */
    public CalendarBinding(Object _bindingComponent, View _root,
        FrameBaseBinding header, FrameLayout calendarDay3, FrameLayout calendarDay4, FrameLayout calendarDay11,
        FrameLayout calendarDay13, FrameLayout calendarDay15, FrameLayout calendarDay6, FrameLayout calendarDay8,
        FrameLayout calendarDay10, FrameLayout calendarDay12, FrameLayout calendarDay14, FrameLayout calendarDay5,
        FrameLayout calendarDay7, FrameLayout calendarDay9, TextView textView1, ViewPager2 viewPager,
        TextView textView2, Button nextMonthView, Button prevMonthView) {
        // Tells ViewDataBinding to reserve one local field slot for observing changes.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.calendarDay3 = calendarDay3;
        this.calendarDay4 = calendarDay4;
        this.calendarDay11 = calendarDay11;
        this.calendarDay13 = calendarDay13;
        this.calendarDay15 = calendarDay15;
        this.calendarDay6 = calendarDay6;
        this.calendarDay8 = calendarDay8;
        this.calendarDay10 = calendarDay10;
        this.calendarDay12 = calendarDay12;
        this.calendarDay14 = calendarDay14;
        this.calendarDay5 = calendarDay5;
        this.calendarDay7 = calendarDay7;
        this.calendarDay9 = calendarDay9;
        this.textView1 = textView1;
        this.viewPager = viewPager;
        this.textView2 = textView2;
        this.nextMonthView = nextMonthView;
        this.prevMonthView = prevMonthView;
    }
    /**
     * The annotation allows null, and how the model reaches the views is up to the subclass.
     */
    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as the parent with attachToParent false returns a detached root, which the
        // caller must add to a view hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_calendar, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CalendarViewModel getViewModel() {
        return viewModel;
    }
}
