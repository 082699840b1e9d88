/*
 * A binding for a ConstraintLayout root that holds an icon, a text view and a nested layout, with
 * one accepted variable id. The public constructor maps the root into a five-slot array once, and
 * a private constructor hands slot 4 to the superclass. It then clears the root tag, registers the
 * binding and marks it dirty. executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.error.codes.RetryErrorCode;

public final class ImageTextBinding extends GameListFavoritePrefectureBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * All bits are set at the start, so hasPendingBindings is true until the first executeBindings
     * clears them.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131362369, 1);
        VIEW_IDS.put(2131362368, 2);
        VIEW_IDS.put(2131362370, 3);
        VIEW_IDS.put(2131362205, 4);
    }

    public ImageTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Mapping inside the this(...) call lets one array feed both the super call and the rest
        // of construction, since no statement may come before a constructor call.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the superclass constructor.
    private ImageTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 4 is the view listed last in VIEW_IDS. Note that this superclass takes the root
        // first and the component last.
        super(root, ((TextView) bindings[4]), bindingComponent);

        final ImageView bodyIcon = (ImageView) bindings[2];
        final ConstraintLayout backgroundLayout = (ConstraintLayout) bindings[1];
        final TextView bodyText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void updateViews() {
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
            // This assigns instead of ORing, so any earlier bits are replaced by bit 2 alone.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 9 counts as handled. The value must be a RetryErrorCode or null, otherwise the
        // cast throws ClassCastException.
        switch (variableId) {
            case 9:
                RetryErrorCode errorCode = (RetryErrorCode) value;
                break;
            default:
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }
}
