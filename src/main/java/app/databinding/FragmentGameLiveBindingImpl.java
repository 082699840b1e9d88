/*
 * Binds the game live fragment's layout, which keeps no variables of its own and hosts four
 * included layouts: teamHeader, relieverInfo, pitchingInfo and playerInfo. The static tables tell
 * mapBindings which slot of the bindings array each included layout and each view with an id lands
 * in. The constructor hands those slots to the superclass and attaches the four child bindings.
 * mDirtyFlags records what changed, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to all four children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLivePitchingDeliveryHistoryListView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VsStatsView;

public final class FragmentGameLiveBindingImpl extends FragmentGameLiveBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4 and 8 mark a change in pitchingInfo, teamHeader, playerInfo and relieverInfo,
     * and 16 means everything. It starts at -1, with all bits set, until the constructor's
     * invalidateAll sets it to 16. Every later read and write happens under this object's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        // There are 23 slots: 0 is the root ScrollView, 1 and 2 are the LinearLayouts holding the
        // includes, 3 to 6 are the included layouts, and 7 to 22 are the views listed below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        sIncludes = includedLayouts;
        // Inside slot 1 the two named layouts fill slots 3 and 4; the last array gives their
        // layout resource ids.
        includedLayouts.setIncludes(1, new String[]{"game_live_latest_information", "game_bso_runner"}, new int[]{3, 4}, new int[]{2131558589, 2131558534});
        sIncludes.setIncludes(2, new String[]{"game_live_player", "game_live_player"}, new int[]{5, 6}, new int[]{2131558594, 2131558594});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each entry maps a view's resource id to its slot, so mapBindings can place views that
        // carry no binding tag.
        sparseIntArray.put(2131362498, 7);
        sViewsWithIds.put(2131362522, 8);
        sViewsWithIds.put(2131362521, 9);
        sViewsWithIds.put(2131362523, 10);
        sViewsWithIds.put(2131362484, 11);
        sViewsWithIds.put(2131362524, 12);
        sViewsWithIds.put(2131362526, 13);
        sViewsWithIds.put(2131362525, 14);
        sViewsWithIds.put(2131362527, 15);
        sViewsWithIds.put(2131362462, 16);
        sViewsWithIds.put(2131362463, 17);
        sViewsWithIds.put(2131362473, 18);
        sViewsWithIds.put(2131362446, 19);
        sViewsWithIds.put(2131362435, 20);
        sViewsWithIds.put(2131362530, 21);
        sViewsWithIds.put(2131362430, 22);
    }

    public FragmentGameLiveBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentGameLiveBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the view type found in that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, (BsoRunnerBinding) bindings[4], (PlayerBinding) bindings[5], (LatestInfoBinding) bindings[3], (GameLivePitchingDeliveryHistoryListView) bindings[19], (LinearLayout) bindings[2], (VsStatsView) bindings[17], (VsStatsView) bindings[18], (SelectContentView) bindings[7], (TextView) bindings[9], (RelativeLayout) bindings[8], (ImageView) bindings[12], (FontAdjustSmallMinSizeTextView) bindings[14], (ImageView) bindings[13], (FontAdjustSmallMinSizeTextView) bindings[15], (PlayerBinding) bindings[6]);
        TextView textView22 = (TextView) bindings[22];
        TextView textView20 = (TextView) bindings[20];
        LinearLayout linearLayout16 = (LinearLayout) bindings[16];
        ImageView imageView11 = (ImageView) bindings[11];
        RelativeLayout relativeLayout10 = (RelativeLayout) bindings[10];
        TextView textView21 = (TextView) bindings[21];
        // Attaching a child routes its changes to this binding through onFieldChange, and its
        // rebind requests come here too.
        setContainedBinding(this.relieverInfo);
        setContainedBinding(this.pitchingInfo);
        setContainedBinding(this.teamHeader);
        // The tags are cleared after mapping, so these views no longer carry the layout's binding
        // tags.
        this.contentLayout.setTag(null);
        setContainedBinding(this.playerInfo);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, because the all bit already
            // covers any pending child bits.
            this.mDirtyFlags = 16;
        }
        this.teamHeader.invalidateAll();
        this.relieverInfo.invalidateAll();
        this.pitchingInfo.invalidateAll();
        this.playerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are checked under the lock and the children's afterwards
            // without it; a pending change in any child counts.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.teamHeader.hasPendingBindings()) {
            return true;
        }
        if (this.relieverInfo.hasPendingBindings()) {
            return true;
        }
        if (this.pitchingInfo.hasPendingBindings()) {
            return true;
        }
        if (this.playerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored here, because the binding holds no variables; every id is reported as
        // set.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.teamHeader.setLifecycleOwner(lifecycleOwner);
        this.relieverInfo.setLifecycleOwner(lifecycleOwner);
        this.pitchingInfo.setLifecycleOwner(lifecycleOwner);
        this.playerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 follow the order in which the four children are watched. Any other id returns
        // false, so no rebind follows.
        if (localFieldId == 0) {
            return onChangePitchingInfo((PlayerBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTeamHeader((LatestInfoBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangePlayerInfo((PlayerBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeRelieverInfo((BsoRunnerBinding) object, fieldId);
    }

    private boolean onChangePitchingInfo(PlayerBinding PitchingInfo, int fieldId) {
        // Only field 0, a change of the whole object, marks the child dirty. For example,
        // pitchingInfo reporting field 0 turns flags 0 into 1, and hasPendingBindings stays true
        // until executeBindings clears it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamHeader(LatestInfoBinding TeamHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerInfo(PlayerBinding PlayerInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRelieverInfo(BsoRunnerBinding RelieverInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a change reported during their
            // bindings sets a fresh bit and is not lost.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.teamHeader);
        ViewDataBinding.executeBindingsOn(this.relieverInfo);
        ViewDataBinding.executeBindingsOn(this.pitchingInfo);
        ViewDataBinding.executeBindingsOn(this.playerInfo);
    }
}
