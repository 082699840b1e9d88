/*
 * Binds two nullable string labels into the two text views held by TwoRowBinding. setSecondLabel
 * sets bit 1, setFirstLabel sets bit 2 and invalidateAll sets bit 4. executeBindings copies and
 * clears the flags under the lock and rewrites only the text view whose own bit, or the
 * invalidate-all bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;

public final class TitleSubtitleBinding extends TwoRowBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Both this initializer and the constructor's own reset to -1 are replaced by invalidateAll,
     * which narrows the flags to 4.
     */
    public long dirtyFlags = -1;

    static {
        // Four view ids map to slots 3 through 6 of the seven collected by the public constructor.
        viewIdMap.put(2131362420, 3);
        viewIdMap.put(2131362426, 4);
        viewIdMap.put(2131362424, 5);
        viewIdMap.put(2131362427, 6);
    }

    public TitleSubtitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String firstLabel;
        String secondLabel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String secondLabel2 = this.mSecondLabel;
        String firstLabel2 = this.mFirstLabel;
        // Mask 5 is bit 1 plus bit 4 for the second label, mask 6 is bit 2 plus bit 4 for the
        // first; after only setFirstLabel the flags are 2, 2 & 6 = 2 and 2 & 5 = 0, so only
        // firstValueView is rewritten.
        long j = dirtyFlags & 5;
        if ((dirtyFlags & 6) != 0) {
            firstLabel = firstLabel2;
            TextViewBindingAdapter.setText(this.firstValueView, firstLabel);
        } else {
            firstLabel = firstLabel2;
        }
        if (j != 0) {
            secondLabel = secondLabel2;
            TextViewBindingAdapter.setText(this.secondValueView, secondLabel);
        } else {
            secondLabel = secondLabel2;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 46 and 16 select the second and first label, matching the ids each setter passes to
        // notifyPropertyChanged; any other id returns false. A non-String value fails the cast
        // with ClassCastException, while null is accepted.
        if (46 == variableId) {
            setSecondLabel((String) variable);
        } else if (16 != variableId) {
            return false;
        } else {
            setFirstLabel((String) variable);
        }
        return true;
    }

    @Override
    public final void setFirstLabel(@Nullable String firstLabel) {
        this.mFirstLabel = firstLabel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setSecondLabel(@Nullable String secondLabel) {
        this.mSecondLabel = secondLabel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 go to the superclass as layouts and slots 1 and 2 as the two text views,
        // in the superclass's argument order.
        super(bindingComponent, root, (LinearLayout) bindings[5], (FontAdjustSmallMinSizeTextView) bindings[1], (LinearLayout) bindings[6], (FontAdjustSmallMinSizeTextView) bindings[2]);
        this.dirtyFlags = -1;
        ImageView imageView = (ImageView) bindings[3];
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        // The two text views and the root layout have their tags cleared once they are held.
        this.firstValueView.setTag(null);
        this.secondValueView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
