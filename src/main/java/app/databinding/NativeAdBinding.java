/*
 * Binds a native ad container that embeds one included layout and has no variables of its own. The
 * included binding is observed as local field 0: a whole-object change sets bit 0x1, while
 * invalidateAll sets 0x2 and also invalidates the child. hasPendingBindings checks both levels and
 * setLifecycleOwner forwards to the child. executeBindings clears this binding's flags before
 * running the child's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.BR;
import app.R;

public final class NativeAdBinding extends ContentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two slots; the include at layout index 0 goes into slot 1 and is inflated from the named
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"ad_native_image"},
            new int[] {1},
            new int[] {R.layout.ad_native_image});
    }

    public NativeAdBinding(Object bindingComponent, View root, ConstraintLayout rootContainer, AdIconOverlayBinding contentInfo) {
        super(bindingComponent, root, rootContainer, contentInfo);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated too, or its views would keep stale values after a full
        // refresh.
        contentInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings runs it.
        if (contentInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentInfo((AdIconOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentInfo(AdIconOverlayBinding ContentInfo, int fieldId) {
        // Only a change to the whole child object, BR._all, marks this binding dirty;
        // single-property changes return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This level has nothing of its own to write, so the pass runs the child's bindings.
        executeBindingsOn(contentInfo);
    }

    public long mDirtyFlags;

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void setContainedBinding(ViewDataBinding binding) {
        super.setContainedBinding(binding);
    }
}
