/*
 * Binds a native ad list cell made of three included ad layouts and a label, with no variables of
 * its own. pendingFlags bits 1, 2 and 4 record a whole-object change in the
 * AdNativeViewInnerBinding, AdIconOverlayBinding and IconOverlayBaseBinding includes, and bit 8
 * records invalidateAll. executeBindings clears the flags and runs each include's pending
 * bindings, and invalidation and the lifecycle owner reach all three. Construction only hands
 * views to the superclass, so callers tag the root and register the includes through the public
 * setRootTag and setContainedBinding overrides.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.R;

public final class NativeAdListBinding extends IncludeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at 0 and becomes non-zero only through invalidateAll or an include's field change.
     */
    public long pendingFlags;

    public NativeAdListBinding(Object component, View view, View labelView, ConstraintLayout root, AdIconOverlayBinding iconOverlay, IconOverlayBaseBinding iconOverlayBase, AdNativeViewInnerBinding nativeViewInner) {
        super(component, view, labelView, root, iconOverlay, iconOverlayBase, nativeViewInner);
    }

    public void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0L;
        }

        // The includes are run in the order secondBinding, firstBinding, thirdBinding.
        ViewDataBinding.executeBindingsOn(this.secondBinding);
        ViewDataBinding.executeBindingsOn(this.firstBinding);
        ViewDataBinding.executeBindingsOn(this.thirdBinding);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Even with its own flags clear, this reports pending work if any include has some,
        // checking them in the same order as executeBindings.
        if (super.secondBinding.hasPendingBindings()) {
            return true;
        } else if (super.firstBinding.hasPendingBindings()) {
            return true;
        } else if (super.thirdBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 8L;
        }
        secondBinding.invalidateAll();
        firstBinding.invalidateAll();
        thirdBinding.invalidateAll();
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field slot 0 watches the inner native view include, slot 1 the icon overlay and
        // slot 2 the icon overlay base; other slots return false.
        switch(localFieldId) {
            case 0:
                return this.onFieldChange((AdNativeViewInnerBinding)obj, fieldId);
            case 1:
                return this.onFieldChange((AdIconOverlayBinding)obj, fieldId);
            case 2:
                return this.onFieldChange((IconOverlayBaseBinding)obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldChange(AdNativeViewInnerBinding binding, int fieldId) {
        switch(fieldId) {
            // fieldId 0 means the whole include changed, so the bit is set and returning true
            // makes ViewDataBinding schedule a rebind; other IDs return false.
            case 0:
                synchronized(this) {
                    this.pendingFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onFieldChange(AdIconOverlayBinding binding, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.pendingFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onFieldChange(IconOverlayBaseBinding binding, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.pendingFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        secondBinding.setLifecycleOwner(owner);
        firstBinding.setLifecycleOwner(owner);
        thirdBinding.setLifecycleOwner(owner);
    }

    /**
     * With no variables, every ID is reported as handled.
     */
    public boolean setVariable(int variable, @Nullable Object variableId) {
        return true;
    }

    static {
        // Five slots: the root at 0 hosts the three includes in slots 1 to 3, and the ad label at
        // slot 4 comes from VIEW_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"ad_native_infeed", "ad_native_image", "ad_native_text"}, new int[]{1, 2, 3}, new int[]{R.layout.ad_native_infeed, R.layout.ad_native_image, R.layout.ad_native_text});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_label, 4);
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    /**
     * Widened from protected like setRootTag, so code outside the class can register each include
     * as a contained binding, which routes its rebind requests through this one.
     */
    @Override
    public void setContainedBinding(ViewDataBinding binding) {
        super.setContainedBinding(binding);
    }
}
