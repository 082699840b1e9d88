/*
 * Declares the binding for a schedule pager screen: a view pager between a left and a right panel,
 * with a bindable schedule view model. Concrete subclasses implement setModel, and getModel
 * returns the stored field. inflate builds the binding through the default data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListScheduleViewModel;

public abstract class GamePagerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @Bindable
    public GameListScheduleViewModel mModel;

    @NonNull
    public final ConstraintLayout leftPanel;
    @NonNull
    public final ConstraintLayout rightPanel;
    @NonNull
    public final ViewPager pager;

    static {
        DEFAULT_VALUE = 0;
    }

    public GamePagerBinding(Object _bindingComponent, View _root,
        ViewPager pager, 
        ConstraintLayout leftPanel, 
        ConstraintLayout rightPanel
        ) {
        // Zero observed fields are passed to the base binding.
        super(_bindingComponent, _root, 0);
        this.pager = pager;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public abstract void setModel(@Nullable GameListScheduleViewModel model);

    @Nullable
    public GameListScheduleViewModel getModel() {
        // Returns null if no model has been stored in mModel.
        return mModel;
    }

    @NonNull
    public static GamePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and creates the concrete binding; attachToRoot
        // decides whether the new view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hsb_local_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
