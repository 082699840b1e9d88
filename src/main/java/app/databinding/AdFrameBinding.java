/*
 * A binding for the ad frame layout that binds no values. It keeps one dirty-flag word:
 * invalidateAll sets it and executeBindings clears it. setVariable accepts one variable id without
 * keeping the value. Its views come ready-made through the constructor, so it maps no views
 * itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import jp.co.weltalin.android.sports.npb.textlive.frontend.calendar.CalendarMonthViewModel;

public final class AdFrameBinding extends FrameAdBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * The field starts at 0 because no constructor here calls invalidateAll. hasPendingBindings
     * stays false until invalidateAll sets bit 2.
     */
    public long dirtyFlags;

    static {
        // Each entry pairs a view id with its slot index in a bindings array that mapBindings
        // returns.
        VIEW_IDS.put(2131363141, 1);
        VIEW_IDS.put(2131361991, 2);
    }

    @Override
    public final void updateViews() {
    }

    @Override
    public final void executeBindings() {
        // Clearing happens under the same lock that hasPendingBindings and invalidateAll take, so
        // all three stay in step across threads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
            // This assigns rather than ORs, so any earlier bits are replaced by the single bit 2.
            this.dirtyFlags = 2L;
        }

        // The flag is set before the rebind is requested, so the pass that runs sees pending work.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is reported as handled. Any other id returns false and changes nothing.
        switch(variableId) {
            case 4:
                CalendarMonthViewModel monthViewModel = (CalendarMonthViewModel)variable;
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public AdFrameBinding(Object _bindingComponent, View _root, RelativeLayout adContainer, FrameLayout adFrame, GridBinding gridBinding) {
        super(_bindingComponent, _root, adContainer, adFrame, gridBinding);
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
