/*
 * Shows the text of a game list note in a single title view. setItem stores the note, sets bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings rewrites the title whenever
 * either bit was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.error.codes.GameListViewNote;

public final class GameListNoteBinding extends TextItemBinding {

    public GameListNoteBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two tagged slots: 0 is the constraint root and 1 is the title view handed to the base
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views are mapped once and handed on, as the super constructor needs them.
    private GameListNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass write the title even if no note has been set yet.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 is accepted, and the cast requires a GameListViewNote or null.
        if (26 == variableId) {
            setItem((GameListViewNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable GameListViewNote Item) {
        // Assigns the inherited item field, then marks bit 0x1 and notifies property 26 before
        // scheduling the rebind.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemText = null;
        GameListViewNote Item = this.item;

        if ((dirtyFlags & 0x3l) != 0) {
                    // A null note leaves itemText null, which clears the title on that pass.
                    if(Item != null) {
                        itemText = Item.getText();
                    }
        }
        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
