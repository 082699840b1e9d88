/*
 * Shows the text of a GameInfoCatalogLink in titleText. setGameInfo stores the value in mGameInfo,
 * sets dirty bit 1, notifies property 7 and requests a rebind. executeBindings then reads
 * mGameInfo and writes getText(), or null when no value is set. The static table makes mapBindings
 * place three more views, by resource id, in slots 2 to 4, beside the root (slot 0) and the title
 * TextView (slot 1).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoCatalogLink;

public final class GameInfoTextBinding extends GameInfoCatalogLinkBinding {
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 2. It is guarded by
     * synchronized (this) in every method that touches it.
     */
    public long dirtyFlags = -1;

    static {
        // Maps three layout resource ids to binding array slots 2, 3 and 4. mapBindings stores
        // each view found with one of these ids at the mapped index.
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdToIndex = sparseArray;
        sparseArray.put(2131362334, 2);
        sparseArray.put(2131362333, 3);
        sparseArray.put(2131362331, 4);
    }

    public GameInfoTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Allocates 5 slots: the root, the title TextView and the three views from viewIdToIndex.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private GameInfoTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 is passed to the superclass, which exposes it as titleText.
        super(root, (TextView) bindings[1], bindingComponent);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.databinding.GameInfoCatalogLinkBinding
    public void setGameInfo(@Nullable GameInfoCatalogLink value) {
        // The value is stored before the flag is raised, so the pass triggered by requestRebind
        // reads the new object.
        this.mGameInfo = value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GameInfoCatalogLink value = this.mGameInfo;
        // The value is null when nothing has been set or setGameInfo(null) was called. For
        // example, the first pass after construction has flags 2 and mGameInfo null, so the title
        // text is cleared.
        String str = ((dirtyFlags & 3) == 0 || value == null) ? null : value.getText();
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int variableId, Object obj, int flag) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Id 7 is the same id that setGameInfo passes to notifyPropertyChanged, so both routes
        // update the view alike.
        if (7 == variableId) {
            setGameInfo((GameInfoCatalogLink) variable);
        } else {
            z = false;
        }
        return z;
    }
}
