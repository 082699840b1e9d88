/*
 * Binds one menu row, writing a HamburgerSetting's icon resource and text onto an ImageView and a
 * TextView. setSetting, or setVariable with ID 33, stores the setting, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags, and if
 * either bit is set it reads both values once and applies them. When no setting is present, it
 * uses icon 0 and null text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.HamburgerMenuItem;
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting;

public final class HamburgerItemBinding extends HamburgerSettingBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * -1 keeps everything pending until the constructor's invalidateAll sets it to 2.
     */
    public long pendingFlags = -1L;

    public HamburgerItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Three slots, found by binding tags alone: the root LinearLayout, the icon and the label;
        // no includes or ID map are used.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }

    private HamburgerItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);

        LinearLayout rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag((Object)null);

        ImageView iconView = (ImageView)bindings[1];
        this.icon = iconView;
        iconView.setTag((Object)null);

        TextView labelView = (TextView)bindings[2];
        label = labelView;
        labelView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = pendingFlags;
            // Reading and clearing under the lock means a setSetting arriving during binding
            // leaves a new bit set for the next pass.
            pendingFlags = 0L;
        }

        HamburgerSetting currentSetting = setting;
        int iconRes = 0;
        String text = null;
        // Mask 3 joins bit 1 (setting changed) and bit 2 (invalidateAll); with flags 0, neither
        // view is touched.
        boolean dirty = (flags & 3L) != 0L;
        if (dirty && currentSetting != null) {
            iconRes = currentSetting.getIconRes();
            text = currentSetting.getText();
        }

        if (dirty) {
            // The icon is applied through HamburgerMenuItem's static helper, which receives 0 when
            // the setting is null.
            HamburgerMenuItem.setImageResource(icon, iconRes);
            TextViewBindingAdapter.setText(label, text);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 2L;
        }

        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 33 is the setting variable's ID, also used in notifyPropertyChanged; other IDs are left
        // unhandled.
        if (33 == variableId) {
            this.setSetting((HamburgerSetting)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }


    public void setSetting(@Nullable HamburgerSetting setting) {
        this.setting = setting;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

}
