/*
 * Shows the home and visitor teams of a GameInfoHomeRun. Each team's color goes to a logo
 * background and its first name to a name view, with the opposing team's name attached as pair
 * text. setTeamModel, called directly or through setVariable id 13, stores the model, sets bit 0x1
 * and requests a rebind. executeBindings snapshots and clears the flags and reads both sides,
 * skipping a side when the model or that side's entry is null. It writes all six view properties
 * whenever bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameInfoHomeRun;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamWithLinkPlayers;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoBindingAdaptersKt;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoShortTeamNameTextView;

public final class TeamScoreBindingImpl extends TeamScoreBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two id-only layouts go to slots 5 and 6. Slots 1 to 4 are bound views, and slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362296, 5);
        sViewsWithIds.put(2131362293, 6);
    }

    public TeamScoreBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TeamScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order runs opposite to the parameters: teamNameTwo is slot 1, logoTwo slot 2,
        // teamNameOne slot 3, logo slot 4, the badge layout slot 5 and the inner root layout slot
        // 6.
        super(bindingComponent, root
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (GameInfoShortTeamNameTextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (GameInfoShortTeamNameTextView) bindings[1]
            );
        // Only the four bound views and the root have their tags cleared; the id-only layouts keep
        // theirs.
        this.logo.setTag(null);
        this.teamNameOne.setTag(null);
        this.logoTwo.setTag(null);
        this.teamNameTwo.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 check, so the first pass writes every view.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false without touching the model.
        if (13 == variableId) {
            setTeamModel((GameInfoHomeRun) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTeamModel(@Nullable GameInfoHomeRun TeamModel) {
        this.mTeamModel = TeamModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 13, the same id that setVariable accepts.
        notifyPropertyChanged(13);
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
        TeamWithLinkPlayers teamModelHome = null;
        GameInfoHomeRun teamModel = mTeamModel;
        String teamModelHomeNameOne = null;
        String teamModelVisitorNameOne = null;
        TeamWithLinkPlayers teamModelVisitor = null;
        // Colors default to 0, which is the value setBackgroundColorRes receives when a side is
        // missing.
        int teamModelHomeColor = 0;
        int teamModelVisitorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (teamModel != null) {
                    // read teamModel.home
                    teamModelHome = teamModel.getHome();
                    // read teamModel.visitor
                    teamModelVisitor = teamModel.getVisitor();
                }


                // Example: a model whose home is null leaves color 0 and a null name for the home
                // side, while the visitor side is still read normally.
                if (teamModelHome != null) {
                    // read teamModel.home.team.color
                    teamModelHomeColor = teamModelHome.team.getColor();
                    // read teamModel.home.team.nameOne
                    teamModelHomeNameOne = teamModelHome.team.getNameOne();
                }


                if (teamModelVisitor != null) {
                    // read teamModel.visitor.team.nameOne
                    teamModelVisitorNameOne = teamModelVisitor.team.getNameOne();
                    // read teamModel.visitor.team.color
                    teamModelVisitorColor = teamModelVisitor.team.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapters.setBackgroundColorRes(teamModelHomeColor, this.logo);
            TextViewBindingAdapter.setText(this.teamNameOne, teamModelHomeNameOne);
            // Each name view gets its own team's name as text and the other team's name as pair
            // text. Both views are therefore rewritten when either team changes.
            GameInfoBindingAdaptersKt.setPairText(this.teamNameOne, teamModelVisitorNameOne);
            ImageBindingAdapters.setBackgroundColorRes(teamModelVisitorColor, this.logoTwo);
            TextViewBindingAdapter.setText(this.teamNameTwo, teamModelVisitorNameOne);
            GameInfoBindingAdaptersKt.setPairText(this.teamNameTwo, teamModelHomeNameOne);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamModel
        flag 1 (0x2L): null
    flag mapping end*/
}
