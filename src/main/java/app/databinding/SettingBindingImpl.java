/*
 * Wires the three setting texts to click handlers, and onClick sends each click to
 * SettingViewModel.Companion.navigateByViewId with the clicked view. Listeners are set in
 * executeBindings only when bit 2 is dirty, which invalidateAll sets during construction.
 * setSettings stores the model, sets bit 1 and schedules a pass. The model is read only as a null
 * check when a click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingViewModel;

public final class SettingBindingImpl extends SettingBinding implements ClickHandler.ClickCallback {
    public long dirtyFlags;
    @Nullable
    public final ClickHandler firstClickHandler;
    @Nullable
    public final ClickHandler secondClickHandler;
    @Nullable
    public final ClickHandler thirdClickHandler;

    public SettingBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private SettingBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Mapped slots are assigned as 2 to title, 1 to subtitle and 3 to action; slot 0 is the
        // ScrollView root.
        super(dataBindingComponent, view, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        // The numbers 1 to 3 match the cases in onClick. executeBindings attaches the handler
        // built with 2 to titleText, 1 to subtitleText and 3 to actionText.
        this.thirdClickHandler = new ClickHandler(this, 3);
        this.secondClickHandler = new ClickHandler(this, 1);
        this.firstClickHandler = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        // Ids 1, 2 and 3 all make the same call. A click is ignored while settings_ is null, and
        // any other id does nothing.
        if (i == 1) {
            if (this.settings_ != null) {
                SettingViewModel.Companion.navigateByViewId(view);
            }
        } else if (i != 2) {
            if (i == 3 && this.settings_ != null) {
                SettingViewModel.Companion.navigateByViewId(view);
            }
        } else {
            if (this.settings_ != null) {
                SettingViewModel.Companion.navigateByViewId(view);
            }
        }
    }

    @Override
    public final void setSettings(@Nullable SettingViewModel settingViewModel) {
        this.settings_ = settingViewModel;
        synchronized (this) {
            // The OR keeps an invalidation bit that is still pending, so the next pass still
            // attaches the listeners.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 attaches listeners, so a pass triggered by setSettings alone, with j equal to
        // 1, leaves the current listeners as they are.
        if ((j & 2) != 0) {
            this.titleText.setOnClickListener(this.firstClickHandler);
            this.subtitleText.setOnClickListener(this.secondClickHandler);
            this.actionText.setOnClickListener(this.thirdClickHandler);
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
        if (43 != i) {
            return false;
        }
        setSettings((SettingViewModel) obj);
        return true;
    }
}
