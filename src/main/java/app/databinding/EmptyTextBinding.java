/*
 * Binds a layout made of a root FrameLayout holding one TextView, and sets the text to null and
 * the container to GONE on each pass. It does this because TextUtils.isEmpty(null) is true.
 * dirtyFlags records pending work. invalidateAll sets bit 2, and setVariable for id 18 sets bit 1.
 * executeBindings takes and clears the flags under the object lock, then writes to the views only
 * when either of the low two bits was set.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Placeholder;

public final class EmptyTextBinding extends TextBaseBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * Starts with all bits set (-1) until the constructor's invalidateAll replaces it with 2. It
     * is always read and written inside synchronized (this).
     */
    public long dirtyFlags = -1;

    public EmptyTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects 2 views with no include or view-id tables. Slot 0 is the root
        // FrameLayout and slot 1 is the TextView handed to the superclass.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EmptyTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // Clears the tags that mapBindings used to locate the views, so they no longer carry
        // binding markers.
        this.textView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.container = frameLayout;
        frameLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the views are set before
        // first display.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int i;
        synchronized (this) {
            // The flags are snapshotted and reset under the lock, so a setVariable or
            // invalidateAll racing with this pass leaves its bits for the next pass instead of
            // losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 3) != 0) {
            // isEmpty is always true here, so i becomes 8 (View.GONE). For example, after
            // invalidateAll the flags are 2, 2 & 3 = 2, and the container is hidden.
            boolean isEmpty = TextUtils.isEmpty(null);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isEmpty ? 8L : 4L;
            }
            i = isEmpty ? 8 : 0;
        } else {
            i = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
            this.container.setVisibility(i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 lies inside the 3 mask that executeBindings tests, so a full rebind
            // takes the same path as a variable change.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int variableId, Object obj, int flag) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Only variable id 18 is accepted. Any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (18 != variableId) {
            z = false;
        } else {
            Placeholder placeholder = (Placeholder) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
        }
        return z;
    }
}
