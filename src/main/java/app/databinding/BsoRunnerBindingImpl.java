/*
 * Binds a Bso count and a Runner to four ImageViews by choosing drawable resource ids. Setters
 * store the value, set dirty bit 1 (runner) or 2 (bso) and request a rebind, and invalidateAll
 * sets bit 4, which counts as both changing. executeBindings takes and clears the bits under the
 * lock. It then rewrites the three count images only when bit 2 or 4 is set, and the runner image
 * only when bit 1 or 4 is set, using the class-level default resources for a null value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Bso;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner;

/**
 * 文字速報の表示バインダー実装
 */
public final class BsoRunnerBindingImpl extends BsoRunnerBinding {
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public BsoRunnerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private BsoRunnerBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The bindings slots are not in parameter order: slot 1 is the ball image, 3 the out
        // image, 2 the strike image and 4 the runner image, with slot 0 the root LinearLayout.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4]);
        this.ballImage.setTag(null);
        this.outImage.setTag(null);
        this.strikeImage.setTag(null);
        this.runnerImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 30 selects the runner and 3 the count; false tells the caller no variable
        // here has that id.
        if (30 == variableId) {
            setRunner((Runner) variable);
        } else if (3 == variableId) {
            setBso((Bso) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setRunner(@Nullable Runner runner) {
        this.mRunner = runner;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void setBso(@Nullable Bso bso) {
        this.mBso = bso;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and zeroing under the lock means a setter running during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Runner runner = this.mRunner;
        Bso bso = this.mBso;
        // Mask 5 is bit 1 or bit 4; e.g. after only setBso the flags are 2, 2 & 5 is 0, and the
        // runner image is left alone.
        long runnerDirtyFlags = dirtyFlags & 5;
        boolean bsoDefault = true;
        int runnerIcon = 0;
        boolean runnerDefault;
        if (runnerDirtyFlags != 0) {
            // Example: setRunner(null) gives flags 1, runnerDefault true and bit 256, so the image
            // gets Runner.getDefaultIconResourceId().
            runnerDefault = runner == null;
            if (runnerDirtyFlags != 0) {
                if (runnerDefault) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            runnerDefault = false;
        }
        // Mask 6 is bit 2 or bit 4; bsoDefault stays true only when the count is dirty and bso is
        // null.
        long bsoDirtyFlags = dirtyFlags & 6;
        if (bsoDirtyFlags != 0) {
            if (bso != null) {
                bsoDefault = false;
            }
            if (bsoDirtyFlags != 0) {
                // defaults for ball, out and strike, or the images of the current count
                dirtyFlags |= bsoDefault ? 1104 : 552;
            }
        } else {
            bsoDefault = false;
        }
        // Each resource id is fetched only when its bit was just set and is 0 otherwise; the
        // bso-backed ids also need a non-null bso.
        int strike = (dirtyFlags & 16) != 0 ? Bso.getStrikeDefaultResourceId() : 0;
        int runnerIconResId = (dirtyFlags & 128) != 0 && runner != null ? runner.getIconResourceId() : 0;
        int runnerDefaultIcon = (dirtyFlags & 256) != 0 ? Runner.getDefaultIconResourceId() : 0;
        int out = (dirtyFlags & 32) != 0 && bso != null ? bso.getOutImageResourceId() : 0;
        int ball = (dirtyFlags & 1024) != 0 ? Bso.getBallDefaultResourceId() : 0;
        int outDefault = (dirtyFlags & 64) != 0 ? Bso.getOutDefaultResourceId() : 0;
        int strikeImageResId = (dirtyFlags & 8) != 0 && bso != null ? bso.getStrikeImageResourceId() : 0;
        int ballImageResId = (dirtyFlags & 512) != 0 && bso != null ? bso.getBallImageResourceId() : 0;
        long bsoChanged = dirtyFlags & 6;
        // With bso null, ball and strike already hold the defaults (bits 1024 and 16) and only out
        // is swapped to its default. With a non-null bso, the current-count ids replace ball and
        // strike, and out already holds bso's id.
        if (bsoChanged != 0) {
            if (!bsoDefault) {
                strike = strikeImageResId;
            }
            if (bsoDefault) {
                out = outDefault;
            }
            if (!bsoDefault) {
                ball = ballImageResId;
            }
        } else {
            // These zeros are never applied, because the images are written only under the same
            // mask.
            strike = 0;
            out = 0;
            ball = 0;
        }
        long runnerChanged = dirtyFlags & 5;
        if (runnerChanged != 0) {
            runnerIcon = runnerDefault ? runnerDefaultIcon : runnerIconResId;
        }
        if (bsoChanged != 0) {
            this.ballImage.setImageResource(ball);
            this.outImage.setImageResource(out);
            this.strikeImage.setImageResource(strike);
        }
        if (runnerChanged != 0) {
            this.runnerImage.setImageResource(runnerIcon);
        }
    }
}
