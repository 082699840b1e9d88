/*
 * Binding for a league bar row that colors iconImage's background and sets nameText from a
 * GameListViewLeagueBar held in colorModel_. setColorModel, which setVariable calls for id 22,
 * stores the model, sets bit 1 and schedules a pass, while invalidateAll sets bit 2.
 * executeBindings copies and clears the flags under the lock, then writes both views if either bit
 * was set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.error.codes.GameListViewLeagueBar;

public final class GameListLeagueBindingImpl extends GameListLeagueBinding {
    public long dirtyFlags;

    public GameListLeagueBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private GameListLeagueBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Slots 1 and 2 from mapBindings become the icon and name views, and slot 0 is the
        // ConstraintLayout root.
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setColorModel(@Nullable GameListViewLeagueBar gameListViewLeagueBar) {
        this.colorModel_ = gameListViewLeagueBar;
        synchronized (this) {
            // The OR keeps bit 2 set if an invalidation is still pending, so one executeBindings
            // pass handles both.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int i;
        long j;
        String str;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives while the views
            // are being written sets new bits for the next pass and is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameListViewLeagueBar gameListViewLeagueBar = this.colorModel_;
        // Mask 3 covers both the model bit and the invalidate bit. Right after construction j is 2
        // and colorModel_ is null, so color 0 and null text are applied. After setColorModel(bar),
        // j is 1 and bar's color and text are used.
        if ((j & 3) == 0 || gameListViewLeagueBar == null) {
            i = 0;
            str = null;
        } else {
            i = gameListViewLeagueBar.getColor();
            str = gameListViewLeagueBar.getText();
        }
        if ((j & 3) != 0) {
            ViewBindingAdapter.setBackground(this.iconImage, Converters.convertColorToDrawable(i));
            TextViewBindingAdapter.setText(this.nameText, str);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (22 != i) {
            return false;
        }
        setColorModel((GameListViewLeagueBar) obj);
        return true;
    }
}
