/*
 * Drives the login-dependent rows of a slide-out menu from a single boolean. setIsLoggedIn stores
 * it as mMenuVisible, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. On a pass
 * with either bit pending, the logout, user name and delete-id rows are shown when the flag is
 * true and gone when it is false, while the login row does the opposite. The other menu views are
 * only captured and handed to the base class.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerMenuView;

public final class HamburgerMenuBinding extends HamburgerMenuBase {

    /**
     * Maps 21 view ids to slots 5 through 25 of the bindings array; slots 0 to 4 are found by
     * binding tag instead.
     */
    public static final @Nullable SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.button, 5);
        viewIdMap.put(R.id.agreeLink, 6);
        viewIdMap.put(R.id.cover, 7);
        viewIdMap.put(R.id.drawerFgLabelSide3, 8);
        viewIdMap.put(R.id.drawerFgLabelFoot3, 9);
        viewIdMap.put(R.id.drawerFgLabelFoot3r, 10);
        viewIdMap.put(R.id.drawerFgLabelFoot2, 11);
        viewIdMap.put(R.id.drawerFgLabelFoot2r, 12);
        viewIdMap.put(R.id.drawerFgLabelFoot1, 13);
        viewIdMap.put(R.id.drawerFgLabelSide2, 14);
        viewIdMap.put(R.id.drawerFgLabelFoot1r, 15);
        viewIdMap.put(R.id.header, 16);
        viewIdMap.put(R.id.drawerFgLabelHead2, 17);
        viewIdMap.put(R.id.footer, 18);
        viewIdMap.put(R.id.drawerFgLabelFoot4, 19);
        viewIdMap.put(R.id.drawerFgLabelSide1, 20);
        viewIdMap.put(R.id.drawerFgLabelHead1, 21);
        viewIdMap.put(R.id.drawerFgLabelSide4, 22);
        viewIdMap.put(R.id.drawerFgLabelFoot5, 23);
        viewIdMap.put(R.id.side, 24);
        viewIdMap.put(R.id.drawerFgLabelSide5, 25);
    }

    public HamburgerMenuBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 26 slots in all, because 25 is the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIdMap));
    }

    // The views are mapped once and handed on, as the super constructor needs them.
    private HamburgerMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[17],
                (TextView) bindings[22],
                (HamburgerMenuView) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[14],
                (TextView) bindings[23],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[15],
                (RelativeLayout) bindings[10],
                (ImageView) bindings[13],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[16],
                (TextView) bindings[1],
                (TextView) bindings[25]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags are cleared on the root and on the four rows that executeBindings updates.
        this.slideMenuLogout.setTag(null);
        this.slideMenuLogin.setTag(null);
        this.slideMenuUserName.setTag(null);
        this.slideMenuDeleteId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass apply whatever mMenuVisible holds at that moment.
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
        // Only id 20 is accepted, and the value must be a non-null Boolean because the cast
        // unboxes it.
        if (20 == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIsLoggedIn(boolean MenuVisible) {
        // The setter's value lands in mMenuVisible, which is the field executeBindings reads.
        this.mMenuVisible = MenuVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(20);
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
        boolean mMenuVisible = this.mMenuVisible;
        // Visibility of the labels shown while the menu is visible, and of the one hidden then
        int shownWithMenuVisibility = View.VISIBLE;
        int hiddenWithMenuVisibility;

        if ((dirtyFlags & 0x3l) != 0) {
            // Bits 0x4 to 0x20 are set only on the local copy to mark the chosen branch, and they
            // are never stored back.
            if((dirtyFlags & 0x3l) != 0) {
                                if(mMenuVisible) {
                                        dirtyFlags |= 0x8l;
                                        dirtyFlags |= 0x20l;
                                }
                                else {
                                        dirtyFlags |= 0x4l;
                                        dirtyFlags |= 0x10l;
                                }
                        }
            // With true, the login row becomes GONE and the other three rows VISIBLE. With false,
            // the login row is VISIBLE and the other three GONE.
            hiddenWithMenuVisibility = mMenuVisible ? View.GONE : View.VISIBLE;
            if (!mMenuVisible) {
                shownWithMenuVisibility = View.GONE;
            }
        } else {
            // This default applies only to a pass with nothing pending, and it is unused because
            // the writes below need the same bits.
            hiddenWithMenuVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x3l) != 0) {
            this.slideMenuLogout.setVisibility(shownWithMenuVisibility);
            this.slideMenuLogin.setVisibility(hiddenWithMenuVisibility);
            this.slideMenuUserName.setVisibility(shownWithMenuVisibility);
            this.slideMenuDeleteId.setVisibility(shownWithMenuVisibility);
        }
    }
    /**
     * Replaced with 0x2 by invalidateAll before any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
