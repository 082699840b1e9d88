/*
 * An abstract binding for a screen made of constraint and coordinator layouts, a pager, a list,
 * several images, text views and a floating button. It stores each view passed to the constructor
 * in a public final field. It also declares two bindable view-model fields, whose setters a
 * concrete subclass must supply. The superclass receives a field count of 0, so no observable
 * fields are registered at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel;
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {
    /**
     * The value is assigned in the static block rather than inline, so it is not a compile-time
     * constant and is read at run time.
     */
    public static final int DEFAULT_STATE;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout layoutG;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ViewPager viewPager;
    /**
     * This field is public and not final, so it can be assigned directly as well as through the
     * abstract setModel.
     */
    @Bindable
    public ScoreGroupViewModel model;
    @Bindable
    public ScheduleViewModel topModel;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The parameters follow layout order, not field-declaration order. Each one is stored as
     * given, so callers must pass non-null views to honour the NonNull markers.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root, ImageView imageLeft, ImageView imageRight, ConstraintLayout contentLayout, ViewPager viewPager, ConstraintLayout topLayout, ConstraintLayout layoutG, ConstraintLayout bottomLayout, ImageView imageTop, ConstraintLayout titleLayout, TextView textTitle, RecyclerView recyclerView, FrameLayout frameContainer, TextView subtitleText, ConstraintLayout footerLayout, TextView footerText, CoordinatorLayout coordinatorLayout, FloatingActionButton floatingButton) {
        super(_bindingComponent, _root, 0);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.topLayout = topLayout;
        this.layoutG = layoutG;
        this.bottomLayout = bottomLayout;
        this.imageTop = imageTop;
        this.titleLayout = titleLayout;
        this.textTitle = textTitle;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingButton = floatingButton;
    }

    /**
     * The parameter is Nullable, so an implementation must accept a cleared model; the same holds
     * for setTopModel.
     */
    public abstract void setModel(@Nullable ScoreGroupViewModel model);

    public abstract void setTopModel(@Nullable ScheduleViewModel topModel);
}
