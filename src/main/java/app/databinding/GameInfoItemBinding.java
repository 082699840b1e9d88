/*
 * Binds one video item, writing a GameInfoVideo Item's provider name, title, thumbnail URL and
 * duration text onto two base-class texts, an image and a duration TextView. setGameInfo, or
 * setVariable with ID 42, stores the item, sets pendingFlags bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock. When either
 * bit is set, it reads the item once and pushes all four values, writing nulls if the item is
 * null. mapBindings fills seven slots: 0 to 4 from tagged views, and 5 and 6 from VIEW_IDS.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoVideo.Item;

public final class GameInfoItemBinding extends GameInfoVideoItemBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    /**
     * -1 marks everything pending until the constructor's invalidateAll replaces it with 2.
     */
    public long pendingFlags = -1L;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public GameInfoItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts)null, VIEW_IDS));
    }

    private GameInfoItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 4 and 3 become the base class's title and subtitle texts, and slot 5 becomes its
        // content frame.
        super(component, view, (TextView)bindings[4], (TextView)bindings[3], (FrameLayout)bindings[5]);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        RelativeLayout rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag((Object)null);
        ImageView imageView = (ImageView)bindings[1];
        iconView = imageView;
        imageView.setTag((Object)null);
        TextView durationView = (TextView)bindings[2];
        this.textView = durationView;
        durationView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void executeBindings() {
        long flags;
        synchronized(this) {
            // Copying and resetting under the lock means a setGameInfo on another thread during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // The field is read once so the same item supplies all four values in this pass.
        Item item = super.gameInfo;
        String title = null;
        String providerName = null;
        String durationText = null;
        String thumbNailUrl = null;
        // Mask 3 covers bit 1 (item set) and bit 2 (invalidateAll); for example, after setGameInfo
        // alone flags are 1, and 1 & 3 = 1, so the views update.
        boolean dirty = (flags & 3L) != 0L;
        if (dirty && item != null) {
            thumbNailUrl = item.getThumbNailUrl();
            durationText = item.getDurationText();
            title = item.getTitle();
            providerName = item.getProviderName();
        }

        if (dirty) {
            // The provider name goes to titleText and the item title goes to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, providerName);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            // loadImage receives the thumbnail URL, which is null when no item is set.
            ImageBindingAdapters.loadImage(this.iconView, thumbNailUrl);
            TextViewBindingAdapter.setText(this.textView, durationText);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * No observable fields are watched, so a field change never triggers a rebind here.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variable, @Nullable Object gameInfo) {
        boolean handled = true;
        // 42 is the gameInfo variable's ID, the same one passed to notifyPropertyChanged; any
        // other ID returns false.
        if (42 == variable) {
            setGameInfo((Item)gameInfo);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setGameInfo(@Nullable Item gameInfo) {
        this.gameInfo = gameInfo;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        // Observers of this binding hear that gameInfo changed, then executeBindings is scheduled.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot 5 becomes the content frame; slot 6 is mapped but not kept.
        VIEW_IDS.put(R.id.video_image_container, 5);
        VIEW_IDS.put(R.id.video_image_border, 6);
    }
}
