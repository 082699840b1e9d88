/*
 * Binds a coach phase record and a click listener onto three icons inside a frame layout. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed. The
 * listener reaches the icons through one reusable forwarding handler, and the record's three slot
 * values become the icons' visibilities.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.MultiPhaseCoachList.CoachMultiPhase;

public final class CoachItemBinding extends CoachItemBaseBinding {

    public CoachClickListener mClickHandler;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;

    /**
     * Maps the four tagged views of the root, slots 0 to 3, into one array; no views are looked up
     * by id.
     */
    public CoachItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped once and handed on to the field assignments.
    private CoachItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, which is
        // also why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIcon = (ImageView) bindings[1];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[2];
        this.secondIcon.setTag(null);
        this.thirdIcon = (ImageView) bindings[3];
        this.thirdIcon.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x4, so the first binding pass
        // applies both the listener and the visibilities.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit: it falls inside both masks used in executeBindings,
                // 0x5 for the listener and 0x6 for the record, so every view is rewritten.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, means a binding pass has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 35 are the only variables this layout accepts; any other id returns false and
        // changes nothing.
        if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setCoachInfo((CoachMultiPhase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stores the listener, marks bit 0x1, notifies observers of property 6 and schedules a
        // rebind; the icons themselves change only in executeBindings.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setCoachInfo(@Nullable CoachMultiPhase CoachInfo) {
        this.mCoachInfo = CoachInfo;
        synchronized(this) {
            // Bit 0x2 marks the record. With only a record pending, flags are 0x2, so 0x2 & 0x5 is
            // 0 and the click listeners are left alone, while 0x2 & 0x6 is nonzero and the
            // visibilities are rewritten.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(35);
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
            // Flags are read and zeroed in one locked step, so a setter that runs during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = this.mClickListener;
        CoachMultiPhase CoachInfo = this.mCoachInfo;
        CoachClickListener clickHandler = null;
        // 0 equals View.VISIBLE, so a pending pass with a null record leaves all three icons
        // shown.
        int slotAVisibility = 0;
        int slotBVisibility = 0;
        int slotCVisibility = 0;

        // A reusable handler forwards clicks to the current listener
        if ((dirtyFlags & 0x5l) != 0 && ClickListener != null) {
                    // The handler is created once and kept, and only its target is swapped on
                    // later passes. With a null listener clickHandler stays null, and the icons'
                    // click listeners are cleared below.
                    if (mClickHandler == null) {
                        mClickHandler = new CoachClickListener();
                    }
                    mClickHandler.value = ClickListener;
            clickHandler = mClickHandler;
        }
        if ((dirtyFlags & 0x6l) != 0 && CoachInfo != null) {
            // The slot getters' results go straight into setVisibility, so they must be View
            // visibility constants.
            slotAVisibility = CoachInfo.getSlotA();
            slotBVisibility = CoachInfo.getSlotB();
            slotCVisibility = CoachInfo.getSlotC();
        }
        if ((dirtyFlags & 0x5l) != 0) {
            this.firstIcon.setOnClickListener(clickHandler);
            this.secondIcon.setOnClickListener(clickHandler);
            this.thirdIcon.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6l) != 0) {
            this.firstIcon.setVisibility(slotAVisibility);
            this.secondIcon.setVisibility(slotBVisibility);
            this.thirdIcon.setVisibility(slotCVisibility);
        }
    }
    /**
     * Forwards each click to value. It is attached to the icons only on a pass where a non-null
     * listener was just stored in value.
     */
    public static final class CoachClickListener implements View.OnClickListener {
        public View.OnClickListener value;

        @Override
        public final void onClick(View view) {
            this.value.onClick(view);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
