/*
 * Data binding over a list row whose content LinearLayout is passed in by the caller; it binds no
 * variables and keeps only a pending flag. The constructor neither maps views nor invalidates, so
 * nothing is pending until invalidateAll is called, after which executeBindings clears the flag.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public final class ListItemBinding extends GameDetailScoreBoardInningScoreListBinding {

    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Left at its default of 0, unlike the other bindings here, so hasPendingBindings starts out
     * false.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Gives the nine row views slots 1 to 9, leaving slot 0 for the root.
        viewIds.put(R.id.title_layout, 1);
        viewIds.put(R.id.placing_layout, 2);
        viewIds.put(R.id.placing_text, 3);
        viewIds.put(R.id.team_logo_image, 4);
        viewIds.put(R.id.team_name_text, 5);
        viewIds.put(R.id.match_text, 6);
        viewIds.put(R.id.score, 7);
        viewIds.put(R.id.win_rate_text, 8);
        viewIds.put(R.id.conditions_change_image, 9);
    }

    public ListItemBinding(Object bindingComponent, View root, LinearLayout contentLayout) {
        super(bindingComponent, root, contentLayout);
    }

    @Override
    public final void executeBindings() {
        // executed
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // update all
        synchronized (this) {
            // Sets bit 0x1, the only flag this binding uses, and then requests a rebind.
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object sender, final int fieldGroupId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean valid = true;
        // Every variable id is reported as accepted.
        return valid;
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
