/*
 * Data binding for the game replay fragment, which nests five included bindings
 * (latestInformation, headerLayout, vsTeamName, playerOne and playerTwo) inside a scroll view,
 * next to a content selector and a pitch delivery list. It binds no variables of its own; its job
 * is to keep those children in step. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each pass on to every child, and onFieldChange turns a change reported by a
 * child into one bit in dirtyFlags.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLivePitchingDeliveryHistoryListView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView;

public final class FragmentGameLiveReplayBindingImpl extends FragmentGameLiveReplayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        // Ten slots: 0 is the scroll view, 1 and 2 are the two linear layouts that host the
        // includes, 3 to 7 are the included bindings, and 8 and 9 are the two plain views.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // The layout at slot 1 includes three layouts into slots 3, 4 and 5; the layout at slot 2
        // includes the player layout twice, into slots 6 and 7, which yields two separate bindings
        // of the same layout.
        includedLayouts.setIncludes(1, new String[]{"game_live_latest_information", "game_bso_runner", "game_vs_team_name"}, new int[]{3, 4, 5}, new int[]{R.layout.game_live_latest_information, R.layout.game_bso_runner, R.layout.game_vs_team_name});
        includedLayouts.setIncludes(2, new String[]{"game_live_player", "game_live_player"}, new int[]{6, 7}, new int[]{R.layout.game_live_player, R.layout.game_live_player});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content_selector, 8);
        viewIds.put(R.id.pitch_delivery, 9);
    }

    public FragmentGameLiveReplayBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, FragmentGameLiveReplayBindingImpl.includedLayouts, FragmentGameLiveReplayBindingImpl.viewIds));
    }

    private FragmentGameLiveReplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        super(bindingComponent, root, (BsoRunnerBinding) views[4], (ScrollView) views[0], (LatestInfoBinding) views[3], (GameLivePitchingDeliveryHistoryListView) views[9], (PlayerBinding) views[6], (PlayerBinding) views[7], (SelectContentView) views[8], (TeamLogoBinding) views[5]);
        // Registering each child as contained ties it to this binding as its container, so a
        // rebind the child requests goes through this binding.
        setContainedBinding(latestInformation);
        setContainedBinding(headerLayout);
        this.scrollView.setTag(null);
        setContainedBinding(playerOne);
        setContainedBinding(playerTwo);
        setContainedBinding(vsTeamName);
        ((LinearLayout) views[1]).setTag(null);
        ((LinearLayout) views[2]).setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // executed
        synchronized (this) {
            // Only this binding's own flags are cleared here; each child then runs its own pending
            // bindings through executeBindingsOn, in this fixed order.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(latestInformation);
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(vsTeamName);
        ViewDataBinding.executeBindingsOn(playerOne);
        ViewDataBinding.executeBindingsOn(playerTwo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding first, then each child in order, and stops at the first one that
            // has work pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.latestInformation.hasPendingBindings()) {
            return true;
        } else {
            if (this.headerLayout.hasPendingBindings()) {
                return true;
            } else {
                if (this.vsTeamName.hasPendingBindings()) {
                    return true;
                } else {
                    if (this.playerOne.hasPendingBindings()) {
                        return true;
                    } else {
                        if (this.playerTwo.hasPendingBindings()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // update all
        synchronized (this) {
            // Bit 0x20 sits above the five per-child bits 0x1 to 0x10, so it stays distinct from
            // any single child change.
            dirtyFlags = 0x20L;
        }
        // Each child is invalidated as well, so the requested pass rebinds all of them rather than
        // only this binding.
        this.latestInformation.invalidateAll();
        this.headerLayout.invalidateAll();
        this.vsTeamName.invalidateAll();
        this.playerOne.invalidateAll();
        this.playerTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object sender, final int fieldGroupId) {
        // Example: playerTwo reporting field id 3 with group 0 sets bit 0x8 and returns true; any
        // id not listed returns false.
        switch (fieldId) {
            case 4:
                return onChangeLatestInformationIntDashInfo((LatestInfoBinding) sender, fieldGroupId);
            case 3:
                return onChangePlayerTwoInfo((PlayerBinding) sender, fieldGroupId);
            case 2:
                return onChangePlayerOneInfo((PlayerBinding) sender, fieldGroupId);
            case 1:
                return onChangeVsTeamNameInfo((TeamLogoBinding) sender, fieldGroupId);
            case 0:
                return onChangeHeaderLayoutInfo((BsoRunnerBinding) sender, fieldGroupId);
        }
        return false;
    }

    private boolean onChangeHeaderLayoutInfo(final BsoRunnerBinding headerLayout, final int fieldId) {
        // Only group 0 counts as a change; any other group leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVsTeamNameInfo(final TeamLogoBinding vsTeamName, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerOneInfo(final PlayerBinding playerOne, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerTwoInfo(final PlayerBinding playerTwo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLatestInformationIntDashInfo(final LatestInfoBinding LatestInformationIntDashInfo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean valid = true;
        // Accepts every id, since this layout declares no variables; nothing is stored.
        return valid;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner, so their lifecycle-aware bindings observe under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.latestInformation.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.vsTeamName.setLifecycleOwner(lifecycleOwner);
        this.playerOne.setLifecycleOwner(lifecycleOwner);
        this.playerTwo.setLifecycleOwner(lifecycleOwner);
    }

}
