/*
 * Binds an image ad layout that has no variables. Construction maps five views and hands four of
 * them to the base class, and every pass only clears pendingFlags. Slot 0 is the tagged root, and
 * slots 1 to 4 come from VIEW_IDS. invalidateAll sets bit 1 and requests a rebind, so
 * hasPendingBindings is true only until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;

public final class ImageAdBinding extends ImageLayoutBindingBase {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long pendingFlags = -1L;

    public ImageAdBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, (ViewDataBinding.IncludedLayouts)null, VIEW_IDS));
    }

    private ImageAdBinding(DataBindingComponent component, View view, Object[] bindings) {

        // Slots 2 and 3 become leftImage and rightImage, and slots 1 and 4 fill the RelativeLayout
        // and FrameLayout parameters by type.
        super(component, view, (ImageView)bindings[2], (ImageView)bindings[3], (RelativeLayout)bindings[1], (FrameLayout)bindings[4]);
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0L;
            return;
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables, any ID is reported as handled without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.frame_container, 1);
        VIEW_IDS.put(R.id.ivLeft, 2);
        VIEW_IDS.put(R.id.ivRight, 3);
        VIEW_IDS.put(R.id.image_container, 4);
    }
}
