/*
 * Binds a battery record onto a two-team header: a logo tint, a short team name and a pitcher view
 * for each side, plus a status line. setGameInfo stores the record, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings reads the visitor and home items,
 * derives names, colours and catcher state, and writes all views together whenever either bit is
 * pending. The status text is one string resource when both sides have no catchers and another
 * otherwise.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery.BatteryItem;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.BatteryPlayerView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoBindingAdaptersKt;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoShortTeamNameTextView;
import app.textlive.binding.ImageBindingAdapters;

public final class GameInfoTeamBinding extends BatteryBinding {

    /**
     * Slots 6 and 7 of the bindings array are found by view id rather than by binding tag, so no
     * tag is cleared on those two pitcher views below.
     */
    public static final @Nullable SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.homePitchers, 6);
        viewIdMap.put(R.id.awayPitchers, 7);
    }
    public final @NonNull TextView status;

    public GameInfoTeamBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots in all: 0 to 5 come from binding tags, and 6 and 7 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // The views are mapped once and handed on, as the super constructor needs them.
    private GameInfoTeamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (BatteryPlayerView) bindings[7],
                (ImageView) bindings[5],
                (GameInfoShortTeamNameTextView) bindings[4],
                (BatteryPlayerView) bindings[6],
                (ImageView) bindings[3],
                (GameInfoShortTeamNameTextView) bindings[2]);
        this.awayLogo.setTag(null);
        this.awayTeamName.setTag(null);
        this.homeLogo.setTag(null);
        this.homeTeamName.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.status = (TextView) bindings[1];
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask checked in
                // executeBindings, so the first pass writes every view.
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
        // Only variable id 12 is accepted, and the cast requires a GameInfoBattery or null.
        if (12 == variableId) {
            setGameInfo((GameInfoBattery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setGameInfo(@Nullable GameInfoBattery GameInfo) {
        // Stores into the inherited gameInfo field, marks bit 0x1, notifies property 12 and
        // requests a rebind.
        this.gameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(12);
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
            // Bits are taken and cleared under the same lock the setter uses, so a change made
            // during this pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameInfoBattery gameInfo = this.gameInfo;
        long gameInfoDirty = dirtyFlags & 0x3l;
        BatteryItem home;
        String awayTeamNameText;
        int awayTeamColor;
        String homeTeamNameText;
        int homeTeamColor;
        boolean awayCatchersEmpty;
        // Only bits 0x1 and 0x2 come from outside. Bits 0x4 to 0x20 are set on the local copy to
        // record which branch was taken, and they never reach mDirtyFlags.
        if (gameInfoDirty != 0) {
            BatteryItem away;
            // A null record leaves both sides null, which gives null names and colour 0 for both
            // logos.
            if (gameInfo != null) {
                away = gameInfo.getVisitor();
                home = gameInfo.getHome();
            } else {
                home = null;
                away = null;
            }
            List<Player> awayCatchers;
            if (away != null) {
                awayCatchers = away.getCatcherList();
                awayTeamNameText = away.getTeam().getNameOne();
                awayTeamColor = away.getTeam().getColor();
            } else {
                awayTeamColor = 0;
                awayCatchers = null;
                awayTeamNameText = null;
            }
            if (home != null) {
                homeTeamNameText = home.getTeam().getNameOne();
                homeTeamColor = home.getTeam().getColor();
            } else {
                homeTeamNameText = null;
                homeTeamColor = 0;
            }
            // The away list is checked first. If it is empty, local bit 0x20 tells the next step
            // to check the home list; otherwise 0x10 is set.
            awayCatchersEmpty = CollectionUtils.isEmpty(awayCatchers);
            if (gameInfoDirty != 0) {
                if (awayCatchersEmpty) {
                    dirtyFlags |= 0x20l;
                } else {
                    dirtyFlags |= 0x10l;
                }
            }
        } else {
            // These defaults are for a pass with nothing pending. They are never shown, because
            // the view writes below need the same 0x3 bits.
            home = null;
            homeTeamNameText = null;
            homeTeamColor = 0;
            awayTeamColor = 0;
            awayCatchersEmpty = false;
            awayTeamNameText = null;
        }
        // Home catchers are only looked at when the away side has none
        boolean catchersEmpty;
        if ((dirtyFlags & 0x20l) != 0) {
            catchersEmpty = CollectionUtils.isEmpty(home != null ? home.getCatcherList() : null);
        } else {
            catchersEmpty = false;
        }
        long statusDirty = dirtyFlags & 0x3l;
        String statusText;
        if (statusDirty != 0) {
            // Away [] with home [] gives catchersEmpty true. Away [] with home [p] gives false.
            // Away [p] gives false without reading the home list. Only the first case picks the
            // first string resource.
            if (!awayCatchersEmpty) {
                catchersEmpty = false;
            }
            if (statusDirty != 0) {
                dirtyFlags |= catchersEmpty ? 0x8l : 0x4l;
            }
            // Both strings come from the status view's resources, on every pass where the record
            // changed or a full refresh is pending.
            statusText = catchersEmpty ? status.getResources().getString(2131951850) : status.getResources().getString(2131951833);
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x3l) != 0) {
            ImageBindingAdapters.setTeamColor(awayTeamColor, this.awayLogo);
            TextViewBindingAdapter.setText(this.awayTeamName, awayTeamNameText);
            // Each name view also receives the opposite side's name through setPairText, so both
            // names are rewritten whenever either side changes.
            GameInfoBindingAdaptersKt.setPairText(this.awayTeamName, homeTeamNameText);
            ImageBindingAdapters.setTeamColor(homeTeamColor, this.homeLogo);
            TextViewBindingAdapter.setText(this.homeTeamName, homeTeamNameText);
            GameInfoBindingAdaptersKt.setPairText(this.homeTeamName, awayTeamNameText);
            TextViewBindingAdapter.setText(this.status, statusText);
        }
    }
    /**
     * Starts with all bits set, then invalidateAll in the constructor replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
