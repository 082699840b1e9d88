/*
 * Binds the month calendar screen. It collects the header include, thirteen day cells, two month
 * buttons and the pager from the inflated layout, attaches one click handler to each clickable
 * view, and routes every click into the calendar view model. State lives in a dirty bit set: bit 4
 * (full invalidation) attaches the listeners, bit 2 marks a new view model and bit 1 marks a
 * header change, and the header binding is executed on every pass. Clicks read the view model when
 * they happen, so its page index and month list drive previous/next navigation, which also posts
 * an event on the default EventBus.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import callback.ClickHandler;
import events.NextMonthClickEvent;
import events.PrevMonthClickEvent;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData;
import jp.co.weltalin.android.sports.npb.textlive.frontend.calendar.CalendarViewModel;
import state.CalendarMonthsState;

@SuppressWarnings("unchecked")
public final class CalendarBindingImpl extends CalendarBinding implements ClickHandler.ClickCallback {

    /**
     * Describes one included layout inside the 46-slot binding array: the progress_bar tag under
     * the root (index 0) goes into slot 16 with its own layout, and the constructor casts that
     * slot to the header binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Keys for the views found by id rather than by binding tag; mapBindings puts each one into
     * the slot given here, 17 to 45, so the indices the constructor reads must match these values.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(46);
        String[] areas0 = {"progress_bar"};
        int[] indexes0 = {16};
        int[] layouts0 = {2131558701};
        INCLUDES.setIncludes(0, areas0, indexes0, layouts0);
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131361969, 17);
        VIEW_ID_MAP.put(2131362705, 18);
        VIEW_ID_MAP.put(2131362005, 19);
        VIEW_ID_MAP.put(2131362018, 20);
        VIEW_ID_MAP.put(2131362019, 21);
        VIEW_ID_MAP.put(2131362006, 22);
        VIEW_ID_MAP.put(2131362028, 23);
        VIEW_ID_MAP.put(2131362015, 24);
        VIEW_ID_MAP.put(2131362023, 25);
        VIEW_ID_MAP.put(2131362010, 26);
        VIEW_ID_MAP.put(2131362029, 27);
        VIEW_ID_MAP.put(2131362016, 28);
        VIEW_ID_MAP.put(2131362024, 29);
        VIEW_ID_MAP.put(2131362011, 30);
        VIEW_ID_MAP.put(2131362030, 31);
        VIEW_ID_MAP.put(2131362017, 32);
        VIEW_ID_MAP.put(2131362025, 33);
        VIEW_ID_MAP.put(2131362012, 34);
        VIEW_ID_MAP.put(2131362020, 35);
        VIEW_ID_MAP.put(2131362007, 36);
        VIEW_ID_MAP.put(2131362026, 37);
        VIEW_ID_MAP.put(2131362013, 38);
        VIEW_ID_MAP.put(2131362021, 39);
        VIEW_ID_MAP.put(2131362008, 40);
        VIEW_ID_MAP.put(2131362027, 41);
        VIEW_ID_MAP.put(2131362014, 42);
        VIEW_ID_MAP.put(2131362022, 43);
        VIEW_ID_MAP.put(2131362009, 44);
        VIEW_ID_MAP.put(2131362031, 45);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4; bit 1 is
     * a header change, bit 2 a new view model and bit 4 a full rebind.
     */
    public long dirtyFlags = -1L;
    /**
     * Each ClickHandler calls back into onClick with its own id, and that id, not the field name,
     * picks the branch: dayListener15 carries 15, and the month listeners carry 1 and 2.
     */
    @Nullable
    public final ClickHandler dayListener15;
    @Nullable
    public final ClickHandler dayListener11;
    @Nullable
    public final ClickHandler dayListener6;
    @Nullable
    public final ClickHandler nextMonthListener;
    @Nullable
    public final ClickHandler dayListener12;
    @Nullable
    public final ClickHandler dayListener9;
    @Nullable
    public final ClickHandler dayListener5;
    @Nullable
    public final ClickHandler prevMonthListener;
    @Nullable
    public final ClickHandler dayListener13;
    @Nullable
    public final ClickHandler dayListener8;
    @Nullable
    public final ClickHandler dayListener4;
    @Nullable
    public final ClickHandler dayListener14;
    @Nullable
    public final ClickHandler dayListener10;
    @Nullable
    public final ClickHandler dayListener7;
    @Nullable
    public final ClickHandler dayListener3;

    public CalendarBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings walks the view tree once and returns a 46-entry array filled from the
        // include table and the id map above; the private constructor then casts each slot by
        // position.
        this(component, view, ViewDataBinding.mapBindings(component, view, 46, INCLUDES, VIEW_ID_MAP));
    }

    private CalendarBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot positions are fixed by the layout: slots 1 and 2 are buttons, 3 to 15 the day
        // cells, 16 the header include, 18 and 20 text views and 45 the pager.
        super(component, view, (FrameBaseBinding) bindings[16], (FrameLayout) bindings[3], (FrameLayout) bindings[4],
                (FrameLayout) bindings[11], (FrameLayout) bindings[13], (FrameLayout) bindings[15],
                (FrameLayout) bindings[6], (FrameLayout) bindings[8], (FrameLayout) bindings[10],
                (FrameLayout) bindings[12], (FrameLayout) bindings[14], (FrameLayout) bindings[5],
                (FrameLayout) bindings[7], (FrameLayout) bindings[9], (TextView) bindings[20],
                (ViewPager2) bindings[45], (TextView) bindings[18], (Button) bindings[2], (Button) bindings[1]);
        LinearLayout calendarHeaderContainer = (LinearLayout) bindings[17];
        LinearLayout calendarWeekContainer = (LinearLayout) bindings[19];
        ImageView calendarImage1 = (ImageView) bindings[22];
        ImageView calendarImage10 = (ImageView) bindings[36];
        ImageView calendarImage11 = (ImageView) bindings[40];
        ImageView calendarImage12 = (ImageView) bindings[44];
        ImageView calendarImage13 = (ImageView) bindings[26];
        ImageView calendarImage14 = (ImageView) bindings[30];
        ImageView calendarImage15 = (ImageView) bindings[34];
        ImageView calendarImage2 = (ImageView) bindings[38];
        ImageView calendarImage3 = (ImageView) bindings[42];
        ImageView calendarImage4 = (ImageView) bindings[24];
        ImageView calendarImage5 = (ImageView) bindings[28];
        ImageView calendarImage6 = (ImageView) bindings[32];
        TextView calendarLabel1 = (TextView) bindings[21];
        TextView calendarLabel10 = (TextView) bindings[35];
        TextView calendarLabel11 = (TextView) bindings[39];
        TextView calendarLabel12 = (TextView) bindings[43];
        TextView calendarLabel13 = (TextView) bindings[25];
        TextView calendarLabel14 = (TextView) bindings[29];
        TextView calendarLabel15 = (TextView) bindings[33];
        TextView calendarLabel2 = (TextView) bindings[37];
        TextView calendarLabel3 = (TextView) bindings[41];
        TextView calendarLabel4 = (TextView) bindings[23];
        TextView calendarLabel5 = (TextView) bindings[27];
        TextView calendarLabel6 = (TextView) bindings[31];
        // Links the header to this binding as its container, so the header's rebind requests are
        // routed through this binding.
        setContainedBinding(this.header);
        // Clearing each tag removes the binding markers that mapBindings used to find these views,
        // which leaves the tags free for other code.
        this.calendarDay3.setTag(null);
        this.calendarDay4.setTag(null);
        this.calendarDay11.setTag(null);
        this.calendarDay13.setTag(null);
        this.calendarDay15.setTag(null);
        this.calendarDay6.setTag(null);
        this.calendarDay8.setTag(null);
        this.calendarDay10.setTag(null);
        this.calendarDay12.setTag(null);
        this.calendarDay14.setTag(null);
        this.calendarDay5.setTag(null);
        this.calendarDay7.setTag(null);
        this.calendarDay9.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.nextMonthView.setTag(null);
        this.prevMonthView.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for this view returns
        // this instance.
        setRootTag(view);
        // The listeners are created before invalidateAll, so the first executeBindings has
        // non-null handlers to attach.
        this.dayListener15 = new ClickHandler(this, 15);
        this.dayListener11 = new ClickHandler(this, 11);
        this.dayListener6 = new ClickHandler(this, 6);
        this.nextMonthListener = new ClickHandler(this, 2);
        this.dayListener12 = new ClickHandler(this, 12);
        this.dayListener9 = new ClickHandler(this, 9);
        this.dayListener5 = new ClickHandler(this, 5);
        this.prevMonthListener = new ClickHandler(this, 1);
        this.dayListener13 = new ClickHandler(this, 13);
        this.dayListener8 = new ClickHandler(this, 8);
        this.dayListener4 = new ClickHandler(this, 4);
        this.dayListener14 = new ClickHandler(this, 14);
        this.dayListener10 = new ClickHandler(this, 10);
        this.dayListener7 = new ClickHandler(this, 7);
        this.dayListener3 = new ClickHandler(this, 3);
        // Sets bit 4 and invalidates the header, so the first binding pass attaches all fifteen
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Even with no local bits set, a header that still has pending work keeps this binding
        // pending.
        if (this.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: a full invalidation replaces bits 1 and 2, and bit 4 alone
            // already triggers everything executeBindings does.
            this.dirtyFlags = 4L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // Only local field 0, the header, is watched; any other id reports no change.
        if (n != 0) {
            return false;
        }
        final FrameBaseBinding changedBinding = (FrameBaseBinding) o;
        // Property id 0 means the whole header changed: it sets bit 1 and returns true so that a
        // rebind follows, while any other property id is ignored.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header needs the same owner so that its LiveData bindings follow the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Only variable id 5, the view model, belongs to this layout; a value of another type
        // under id 5 fails the cast.
        if (5 != n) {
            return false;
        }
        this.setViewModel((CalendarViewModel) o);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable final CalendarViewModel viewModel) {
        // The field is stored before the dirty bit is set, so a rebind triggered by the bit
        // already sees the new model; clicks also read this field directly.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits that a concurrent setter
            // sets after this point start a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a full invalidation; they need no rebinding later because
        // the handlers look up the view model at click time.
        if ((dirtyFlags & 4L) != 0L) {
            this.calendarDay3.setOnClickListener(this.dayListener3);
            this.calendarDay4.setOnClickListener(this.dayListener4);
            this.calendarDay11.setOnClickListener(this.dayListener11);
            this.calendarDay13.setOnClickListener(this.dayListener13);
            this.calendarDay15.setOnClickListener(this.dayListener15);
            this.calendarDay6.setOnClickListener(this.dayListener6);
            this.calendarDay8.setOnClickListener(this.dayListener8);
            this.calendarDay10.setOnClickListener(this.dayListener10);
            this.calendarDay12.setOnClickListener(this.dayListener12);
            this.calendarDay14.setOnClickListener(this.dayListener14);
            this.calendarDay5.setOnClickListener(this.dayListener5);
            this.calendarDay7.setOnClickListener(this.dayListener7);
            this.calendarDay9.setOnClickListener(this.dayListener9);
            this.nextMonthView.setOnClickListener(this.nextMonthListener);
            this.prevMonthView.setOnClickListener(this.prevMonthListener);
        }
        // The header is executed on every pass, whichever bits were set.
        executeBindingsOn(this.header);
    }

    // 1: previous month, 2: next month, 3-15: day cells
    @Override
    public final void onClick(final int n, final View view) {
        // The month count stays 0 when the view model has no calendar data or its month list is
        // null.
        int n2 = 0;
        switch (n) {
            case 1: {
                final CalendarViewModel mViewModel = this.viewModel;
                if (mViewModel != null) {
                    final CalendarMonthsState calendarData = mViewModel.getCalendarData();
                    if (calendarData != null) {
                        final List<CalendarMonthData> months = calendarData.months;
                        if (months != null) {
                            n2 = months.size();
                        }
                    }
                    final int pageIndex = mViewModel.getPageIndex();
                    // Moves back one page unless the index is the first page or equals the month
                    // count. Example: with 3 months, page 2 goes to page 1; at page 0 nothing
                    // happens and no event is posted.
                    if (pageIndex != 0 && pageIndex != n2) {
                        mViewModel.setPageIndex(pageIndex - 1);
                        // Posts the index just set, read back from the view model; postValue
                        // delivers it to observers on the main thread later, not immediately.
                        mViewModel.getPagePositionLiveData().postValue(mViewModel.getPageIndex());
                        // Subscribers on the default EventBus hear of the move only after the page
                        // index has changed.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PrevMonthClickEvent());
                        break;
                    }
                    break;
                }
                break;
            }
            case 2: {
                final CalendarViewModel mViewModel2 = this.viewModel;
                if (mViewModel2 != null) {
                    final CalendarMonthsState calendarData2 = mViewModel2.getCalendarData();
                    if (calendarData2 != null) {
                        final List<CalendarMonthData> months2 = calendarData2.months;
                        if (months2 != null) {
                            n2 = months2.size();
                        }
                    }
                    final int pageIndex2 = mViewModel2.getPageIndex();
                    // Advances only while another month exists. Example: with 3 months, page 1
                    // goes to page 2 and page 2 stays put; with no months the limit is -1, so no
                    // page index of 0 or above moves.
                    if (pageIndex2 < n2 - 1) {
                        mViewModel2.setPageIndex(pageIndex2 + 1);
                        mViewModel2.getPagePositionLiveData().postValue(mViewModel2.getPageIndex());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NextMonthClickEvent());
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                final CalendarViewModel mViewModel3 = this.viewModel;
                if (mViewModel3 != null) {
                    // The clicked cell is passed on unchanged and the view model decides what it
                    // stands for; a click before any view model is set does nothing.
                    mViewModel3.onTagClicked(view);
                    break;
                }
                break;
            }
            case 4: {
                final CalendarViewModel mViewModel4 = this.viewModel;
                if (mViewModel4 != null) {
                    mViewModel4.onTagClicked(view);
                    break;
                }
                break;
            }
            case 5: {
                final CalendarViewModel mViewModel5 = this.viewModel;
                if (mViewModel5 != null) {
                    mViewModel5.onTagClicked(view);
                    break;
                }
                break;
            }
            case 6: {
                final CalendarViewModel mViewModel6 = this.viewModel;
                if (mViewModel6 != null) {
                    mViewModel6.onTagClicked(view);
                    break;
                }
                break;
            }
            case 7: {
                final CalendarViewModel mViewModel7 = this.viewModel;
                if (mViewModel7 != null) {
                    mViewModel7.onTagClicked(view);
                    break;
                }
                break;
            }
            case 8: {
                final CalendarViewModel mViewModel8 = this.viewModel;
                if (mViewModel8 != null) {
                    mViewModel8.onTagClicked(view);
                    break;
                }
                break;
            }
            case 9: {
                final CalendarViewModel mViewModel9 = this.viewModel;
                if (mViewModel9 != null) {
                    mViewModel9.onTagClicked(view);
                    break;
                }
                break;
            }
            case 10: {
                final CalendarViewModel mViewModel10 = this.viewModel;
                if (mViewModel10 != null) {
                    mViewModel10.onTagClicked(view);
                    break;
                }
                break;
            }
            case 11: {
                final CalendarViewModel mViewModel11 = this.viewModel;
                if (mViewModel11 != null) {
                    mViewModel11.onTagClicked(view);
                    break;
                }
                break;
            }
            case 12: {
                final CalendarViewModel mViewModel12 = this.viewModel;
                if (mViewModel12 != null) {
                    mViewModel12.onTagClicked(view);
                    break;
                }
                break;
            }
            case 13: {
                final CalendarViewModel mViewModel13 = this.viewModel;
                if (mViewModel13 != null) {
                    mViewModel13.onTagClicked(view);
                    break;
                }
                break;
            }
            case 14: {
                final CalendarViewModel mViewModel14 = this.viewModel;
                if (mViewModel14 != null) {
                    mViewModel14.onTagClicked(view);
                    break;
                }
                break;
            }
            case 15: {
                final CalendarViewModel mViewModel15 = this.viewModel;
                if (mViewModel15 != null) {
                    mViewModel15.onTagClicked(view);
                    break;
                }
                break;
            }
            // Ids outside 1 to 15 are ignored.
            default:
                break;
        }
    }
}
