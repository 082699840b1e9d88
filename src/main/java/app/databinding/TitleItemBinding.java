/*
 * Declares the binding for a ConstraintLayout row carrying a GameListViewLink item and inflates it
 * from the game_list_link layout. The implementation supplies setItem, and getItem reads back
 * whatever was last set.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameListViewLink;

public abstract class TitleItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ConstraintLayout linkLayout;
    /**
     * Assigned by the implementation's setItem; a null item leaves the row's text empty.
     */
    @Bindable
    public GameListViewLink mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * linkLayout is the layout's ConstraintLayout, kept apart from the View root the base class
     * receives.
     */
    public TitleItemBinding(Object bindingComponent, View root, ConstraintLayout mboundView0) {
        super(bindingComponent, root, 0);
        this.linkLayout = mboundView0;
    }

    public abstract void setItem(@Nullable GameListViewLink item);

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the row comes back unattached, and layout_
        // attributes on its root are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_link, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GameListViewLink getItem() {
        return mItem;
    }
}
