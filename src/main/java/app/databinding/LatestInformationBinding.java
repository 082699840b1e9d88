/*
 * Binds one latest-play item: the pitch number, the result text and a label inside a flexbox row.
 * Two setters store their value, set a dirty bit and request a rebind. executeBindings then copies
 * and clears the bits and updates only the views whose inputs changed, using bit 1 for the play
 * info, bit 2 for the label and bit 4 for a full refresh. The colour and background of the pitch
 * number, and the colour and weight of the result, follow flags read from the play.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryPitch;

public final class LatestInformationBinding extends LatestInfoBinding {

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;

    public LatestInformationBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Four slots with no include table or id map: slot 0 is the root flexbox and slots 1 to 3
        // are the three text views, found by binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private LatestInformationBinding(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, (TextView) mapBindings[1], (TextView) mapBindings[2], (TextView) mapBindings[3]);
        this.pitchNumberView.setTag(null);
        this.resultView.setTag(null);
        this.labelView.setTag(null);
        ((FlexboxLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLatestInformation(@Nullable final LatestInformation latestInformation) {
        this.latestInformation = latestInformation;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Ids 21 and 37 match the ones setVariable accepts, so notifications and variable lookups
        // use the same numbering.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setText(@Nullable final String text) {
        this.label = text;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean needTextColorChange = false;
        String displayNumber = null;
        String result = null;
        int ballBackGroundResourceId = 0;
        boolean isHit = false;
        boolean isRunsBattedIn = false;
        int getColor = 0;
        int getColor2 = 0;
        Typeface typeface = null;
        long dirtyFlags2 = 0L;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LatestInformation mLatestInformation = this.latestInformation;
        final String mLabel = this.label;
        // Mask 5 covers the play-info bit and the full-refresh bit. With a null play info, every
        // derived value keeps its default: null texts, the colours for the false cases, regular
        // weight and background resource 0.
        if ((dirtyFlags2 & 0x5L) != 0x0L) {
            if (mLatestInformation != null) {
                result = mLatestInformation.getResult();
                final PitchingDeliveryPitch pitch = mLatestInformation.getPitch();
                isHit = mLatestInformation.isHit();
                isRunsBattedIn = mLatestInformation.isRunsBattedIn();
                if (pitch != null) {
                    ballBackGroundResourceId = pitch.getBallBackGroundResourceId();
                    needTextColorChange = pitch.isNeedTextColorChange();
                    displayNumber = pitch.getDisplayNumber();
                }
            }
            if ((dirtyFlags2 & 0x5L) != 0x0L) {
                dirtyFlags2 = (isHit ? (dirtyFlags2 | 0x40L) : (dirtyFlags2 | 0x20L));
            }
            if ((dirtyFlags2 & 0x5L) != 0x0L) {
                dirtyFlags2 = (isRunsBattedIn ? (dirtyFlags2 | 0x10L) : (dirtyFlags2 | 0x8L));
            }
            if ((dirtyFlags2 & 0x5L) != 0x0L) {
                dirtyFlags2 = (needTextColorChange ? (dirtyFlags2 | 0x100L) : (dirtyFlags2 | 0x80L));
            }
            // The colour is chosen by isHit and resolved against the result view's context when
            // the pass runs.
            getColor = ViewDataBinding.getColorFromResource(this.resultView, isHit ? 2131099810 : 2131100307);
            Typeface defaultFromStyle;
            if (isRunsBattedIn) {
                defaultFromStyle = Typeface.DEFAULT_BOLD;
            } else {
                defaultFromStyle = Typeface.DEFAULT;
            }
            // Same pattern for the pitch number, whose colour follows needTextColorChange.
            getColor2 = ViewDataBinding.getColorFromResource(this.pitchNumberView, needTextColorChange ? 2131100302 : 2131100299);
            typeface = defaultFromStyle;
        }
        if ((dirtyFlags2 & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.pitchNumberView, displayNumber);
            this.pitchNumberView.setTextColor(getColor2);
            // Resource 0, used when there is no pitch, removes the background, as
            // View.setBackgroundResource defines.
            this.pitchNumberView.setBackgroundResource(ballBackGroundResourceId);
            TextViewBindingAdapter.setText(this.resultView, result);
            this.resultView.setTextColor(getColor);
            this.resultView.setTypeface(typeface);
        }
        // Mask 6 covers the label bit and the full refresh. Example: calling setText alone sets
        // bit 2, so 2 & 5 is 0 and only the label is rewritten.
        if ((0x6L & dirtyFlags2) != 0x0L) {
            TextViewBindingAdapter.setText(this.labelView, mLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which both masks in executeBindings include, so the next pass
            // rewrites every view.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Unknown ids return false; a value of the wrong type for id 21 or 37 fails the cast.
        if (21 == n) {
            this.setLatestInformation((LatestInformation) o);
            return true;
        }
        if (37 == n) {
            this.setText((String) o);
            return true;
        }
        return false;
    }
}
