/*
 * A binding for a LinearLayout row of eight text views that show one batter statistics entry. The
 * constructor maps nine slots, stores slots 1 to 8 as label fields and clears their tags, then
 * registers and invalidates the binding. setVariable with id 34 stores the entry, sets bit 1 and
 * schedules a rebind. executeBindings copies and clears the flags. When bit 1 or 2 was set, it
 * writes each label from one getter of the entry, or null when no entry is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public final class TextLiveItemBinding extends GameLiveDataContentBatterItemType4Binding {
    /**
     * Bit 1 means a new entry and bit 2 a full invalidation. Starting at -1 sets both, so the
     * first pass writes all labels.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;

    public TextLiveItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // The array has nine slots and no id table: slot 0 is the root, and slots 1 to 8 are the
        // labels in the order they are assigned below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null);
        ((LinearLayout)bindings[0]).setTag(null);
        // Because the labels are final, each must be assigned exactly once before the constructor
        // ends.
        this.label1 = (TextView)bindings[1];
        this.label1.setTag(null);
        this.label2 = (TextView)bindings[2];
        this.label2.setTag(null);
        this.label3 = (TextView)bindings[3];
        this.label3.setTag(null);
        this.label4 = (TextView)bindings[4];
        this.label4.setTag(null);
        this.label5 = (TextView)bindings[5];
        this.label5.setTag(null);
        this.label6 = (TextView)bindings[6];
        this.label6.setTag(null);
        this.label7 = (TextView)bindings[7];
        this.label7.setTag(null);
        this.label8 = (TextView)bindings[8];
        this.label8.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // All bits are replaced with bit 2. executeBindings tests the mask 3, so this forces
            // every label to be rewritten.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (34 == variableId) {
            // liveModel is inherited. A value of another type makes the cast throw
            // ClassCastException, while null is accepted and later blanks every label.
            this.liveModel = (ConditionsStats.BatterConditions.BatterStat)value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            // Property id 34 is notified before the rebind is requested, so observers of this
            // binding hear about the new entry.
            this.notifyPropertyChanged(34);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and zeroed under one lock, so a setVariable racing with this
        // pass raises new bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ConditionsStats.BatterConditions.BatterStat liveModel = this.liveModel;
        String defaultLabel2 = null;
        String defaultLabel3 = null;
        String defaultLabel4 = null;
        String defaultLabel5 = null;
        String defaultLabel6 = null;
        String defaultLabel7 = null;
        String defaultLabel8 = null;
        // This variable has no initializer, so both branches below must assign it; the other seven
        // default to null.
        String defaultLabel1;
        // Nothing is read when bits 1 and 2 are both clear. A null entry leaves every label text
        // null: after setVariable(34, null) the flags hold bit 1, this branch is skipped and all
        // eight labels get null text.
        if ((3L & dirtyFlags) != 0L && liveModel != null) {
            defaultLabel1 = liveModel.getTitle();
            defaultLabel2 = liveModel.getVersusTeam();
            defaultLabel3 = liveModel.getAverage();
            defaultLabel4 = liveModel.getAtBat();
            defaultLabel5 = liveModel.getHit();
            defaultLabel6 = liveModel.getHomeRun();
            defaultLabel7 = liveModel.getRbi();
            defaultLabel8 = liveModel.getBaseOnBall();
        } else {
            defaultLabel1 = null;
        }

        // The same mask is tested again, so labels are touched only in a pass that followed
        // invalidateAll or setVariable.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.label1, defaultLabel1);
            TextViewBindingAdapter.setText(this.label2, defaultLabel2);
            TextViewBindingAdapter.setText(this.label3, defaultLabel3);
            TextViewBindingAdapter.setText(this.label4, defaultLabel4);
            TextViewBindingAdapter.setText(this.label5, defaultLabel5);
            TextViewBindingAdapter.setText(this.label6, defaultLabel6);
            TextViewBindingAdapter.setText(this.label7, defaultLabel7);
            TextViewBindingAdapter.setText(this.label8, defaultLabel8);
        }

    }
}
