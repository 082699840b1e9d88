package app.databinding;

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

/**
 * Calendar screen binding: an included header, thirteen frames, a pager, two texts and two
 * buttons, plus a CalendarViewModel variable.
 */
public abstract class CalendarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * An included binding, not a plain view.
     */
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final FrameLayout frame1;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final FrameLayout frame3;
    @NonNull
    public final FrameLayout frame4;
    @NonNull
    public final FrameLayout frame5;
    @NonNull
    public final FrameLayout frame6;
    @NonNull
    public final FrameLayout frame7;
    @NonNull
    public final FrameLayout frame8;
    @NonNull
    public final FrameLayout frame9;
    @NonNull
    public final FrameLayout frame10;
    @NonNull
    public final FrameLayout frame11;
    @NonNull
    public final FrameLayout frame12;
    @NonNull
    public final FrameLayout frame13;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @Bindable
    public CalendarViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public CalendarBinding(Object _bindingComponent, View _root,
        HeaderBinding header, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3,
        FrameLayout frame4, FrameLayout frame5, FrameLayout frame6, FrameLayout frame7,
        FrameLayout frame8, FrameLayout frame9, FrameLayout frame10, FrameLayout frame11,
        FrameLayout frame12, FrameLayout frame13, TextView textView1, ViewPager2 viewPager,
        TextView textView2, Button button1, Button button2) {
        // One observed-field slot, where the other bindings here pass 0.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.frame8 = frame8;
        this.frame9 = frame9;
        this.frame10 = frame10;
        this.frame11 = frame11;
        this.frame12 = frame12;
        this.frame13 = frame13;
        this.textView1 = textView1;
        this.viewPager = viewPager;
        this.textView2 = textView2;
        this.button1 = button1;
        this.button2 = button2;
    }
    /**
     * Null is accepted.
     */
    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);
}
