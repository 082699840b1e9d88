/*
 * A binding for a web view page with a native ad area, an overlay frame and one included layout
 * that is bound through a nested binding. The constructor maps nine slots using both the include
 * table and the id table, registers the nested binding as contained, clears tags and invalidates.
 * Pending state, invalidation, the lifecycle owner and execution are all forwarded to the nested
 * binding too, so the two act as one unit. This class itself writes no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;

public final class WebAdBindingImpl extends WebAdBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Nine is the slot count. The include entry says that the layout named progress_bar,
        // inside slot 1, is bound into slot 2 with the given layout resource id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"progress_bar"}, new int[]{2}, new int[]{2131558701});
        // Slots 3 to 8 are filled from these view ids. Slots 0 to 2 come from the root, the
        // include's parent and the include itself.
        VIEW_IDS.put(2131362538, 3);
        VIEW_IDS.put(2131362533, 4);
        VIEW_IDS.put(2131362535, 5);
        VIEW_IDS.put(2131362536, 6);
        VIEW_IDS.put(2131362534, 7);
        VIEW_IDS.put(2131362532, 8);
    }

    public WebAdBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, WebAdBindingImpl.INCLUDES, WebAdBindingImpl.VIEW_IDS));
    }

    // The views are mapped once and then handed to the superclass constructor.
    private WebAdBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 holds the nested binding created for the include, not a view, which is why it is
        // cast to FrameBaseBinding.
        super(bindingComponent, root,
                (NativeAdView) bindings[8],
                (RelativeLayout) bindings[4],
                (TextView) bindings[7],
                (FrameBaseBinding) bindings[2],
                (CommonWebView) bindings[3],
                (FrameLayout) bindings[1]);

        final TextView refAdBanner = (TextView) bindings[6];
        final TextView refAdBanner2 = (TextView) bindings[5];
        // Registering the nested binding as contained makes its rebind requests go through this
        // binding.
        this.setContainedBinding(this.menuInclude);
        this.overlayFrame.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first, under the lock. Only when they are clear
            // is the nested binding asked, outside the lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.menuInclude.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        // The nested binding is invalidated as well, so the rebind that follows refreshes both.
        this.menuInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the included binding.
        if (localFieldId != 0) {
            return false;
        }
        FrameBaseBinding include = (FrameBaseBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets lifecycle-aware bindings inside the include observe under
        // the same lifecycle.
        this.menuInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // executeBindingsOn runs the nested binding's pending work now, within this pass, rather
        // than waiting for a separate schedule.
        ViewDataBinding.executeBindingsOn(this.menuInclude);
    }
}
