/*
 * Checkable row for the MVP vote player list. setChecked and toggle store the flag and refresh the
 * drawable state, which adds state_checked so selector drawables show the selection.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.mvp.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class MvpVotePlayerListViewItem extends LinearLayout implements Checkable {
    public static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
    public boolean checked;

    public MvpVotePlayerListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked; without
        // it, the merge would overflow the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }
}
