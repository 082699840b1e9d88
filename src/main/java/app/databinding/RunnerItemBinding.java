/*
 * Shows a runner's first, second and third values in three text views and picks a ground image for
 * the third image view. setRunner, or setVariable with id 30, stores the runner, sets bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings snapshots the flags, reads the runner
 * once and hides each text that is empty. It records in bit 0x20 or 0x10 whether the ground image
 * comes from the static default or from the runner.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.textlive.binding.BindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner;

public final class RunnerItemBinding extends RunnerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ball_image3, 5);
        sViewsWithIds.put(R.id.ball_image4, 6);
    }

    public RunnerItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root at 0, tagged views at 1 to 4, and two id-mapped images at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RunnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // groundImage comes from the id-mapped slot 6, while thirdImage is the tagged image at
        // slot 1.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        // Only the tagged views have their tags cleared; groundImage, found by id, is left as is.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdImage.setTag(null);
        this.thirdText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (30 == variableId) {
            setRunner((Runner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRunner(@Nullable Runner Runner) {
        this.mRunner = Runner;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // Snapshot and then clear under the lock, so a runner set during the pass is picked up
            // by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Runner runner = mRunner;
        String runnerFirst = null;
        String runnerSecond;
        String runnerThird;
        boolean runnerNull;
        int secondTextVisibility;
        int thirdTextVisibility;
        int firstTextVisibility;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null runner leaves all three strings null, so every text view is hidden.
                if (runner != null) {
                    runnerSecond = runner.getSecond();
                    runnerThird = runner.getThird();
                    runnerFirst = runner.getFirst();
                } else {
                    runnerSecond = null;
                    runnerThird = null;
                }
                runnerNull = runner == null;
                if ((dirtyFlags & 0x3L) != 0) {
                    // Bit 0x20 selects the static default ground resource and 0x10 the runner's
                    // own, so only one lookup runs below.
                    dirtyFlags |= runnerNull ? 0x20L : 0x10L;
                }

                boolean runnerSecondEmpty = TextUtils.isEmpty(runnerSecond);
                boolean runnerThirdEmpty = TextUtils.isEmpty(runnerThird);
                boolean runnerFirstEmpty = TextUtils.isEmpty(runnerFirst);
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= runnerSecondEmpty ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= runnerThirdEmpty ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= runnerFirstEmpty ? 0x8L : 0x4L;
            }
            // For example, first "A", second "" and third null make the first text VISIBLE and the
            // other two GONE.
            secondTextVisibility = runnerSecondEmpty ? View.GONE : View.VISIBLE;
            thirdTextVisibility = runnerThirdEmpty ? View.GONE : View.VISIBLE;
            firstTextVisibility = runnerFirstEmpty ? View.GONE : View.VISIBLE;
        } else {
            // Reached only when no bit in 0x3 is set, and then the write block below is skipped as
            // well.
            runnerThird = null;
            runnerSecond = null;
            secondTextVisibility = 0;
            runnerNull = false;
            thirdTextVisibility = 0;
            firstTextVisibility = 0;
        }
        // With a null runner 0x20 is set, so this reads the default. The next line then yields 0
        // because 0x10 is clear.
        int defaultGroundResourceId = (dirtyFlags & 0x20L) != 0 ? Runner.getDefaultGroundResourceId() : 0;
        int groundResourceId = (dirtyFlags & 0x10L) != 0 && runner != null ? runner.getGroundResourceId() : 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // without a runner the default ground image is shown
            if (runnerNull) {
                groundResourceId = defaultGroundResourceId;
            }
        } else {
            // Without dirty bits the resource id is reset to 0, but nothing is written in that
            // case.
            groundResourceId = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, runnerFirst);
            this.firstText.setVisibility(firstTextVisibility);
            BindingAdapters.onEmpty(this.firstText, runnerFirst);
            TextViewBindingAdapter.setText(this.secondText, runnerSecond);
            this.secondText.setVisibility(secondTextVisibility);
            BindingAdapters.onEmpty(this.secondText, runnerSecond);
            // The resolved ground resource is applied to thirdImage; groundImage is not written in
            // this pass.
            this.thirdImage.setImageResource(groundResourceId);
            TextViewBindingAdapter.setText(this.thirdText, runnerThird);
            this.thirdText.setVisibility(thirdTextVisibility);
            BindingAdapters.onEmpty(this.thirdText, runnerThird);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
