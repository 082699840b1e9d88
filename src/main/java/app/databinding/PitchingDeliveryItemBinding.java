/*
 * A concrete pitch-row binding that turns a PitchingDelivery into text, colors and a background on
 * four text views. setVariable with id 8, or a direct call to setPitchingDelivery, stores the
 * model, ORs bit 1 into the dirty word, notifies listeners and requests a rebind. executeBindings
 * later snapshots and clears that word. When bit 1 or 2 was set, it reads the pitch and the result
 * and writes every view. A null delivery gives null texts and a 0 background, while the colors
 * take their false-branch resources.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDelivery;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryPitch;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryResult;

public final class PitchingDeliveryItemBinding extends PitchingDeliveryBinding {
    /**
     * Bit 1 marks a new delivery and bit 2 a full invalidation. Starting at -1 sets both, so the
     * first executeBindings writes every view.
     */
    public long dirtyFlags = -1L;

    public PitchingDeliveryItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has five slots and no id table: the root is at slot 0 and the four tagged text
        // views fill slots 1 to 4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // The views are mapped once and then handed to the superclass constructor.
    private PitchingDeliveryItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot passed in each position decides which view a field holds: speed gets slot 3,
        // result slot 1, pitch slot 4 and number slot 2.
        super(bindingComponent, root,
                ((TextView) bindings[3]),
                ((TextView) bindings[1]),
                ((TextView) bindings[4]),
                ((TextView) bindings[2]));

        this.speedText.setTag(null);
        this.resultText.setTag(null);
        this.pitchText.setTag(null);
        this.numberText.setTag(null);
        ((RelativeLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // This sets the word to bit 2 and schedules the first rebind, which fills the views even
        // if no delivery is ever set.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // All other bits are replaced by bit 2. executeBindings tests the mask 3, so this
            // still forces a full write.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 8 is the only property id this binding takes. Other ids return false without touching
        // any state.
        if (8 == variableId) {
            this.setPitchingDelivery((PitchingDelivery)value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setPitchingDelivery(@Nullable PitchingDelivery pitchingDelivery) {
        // The model is stored before the flag is raised, so the rebind this call schedules reads
        // the new value.
        this.pitchingDelivery = pitchingDelivery;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Notifying id 8 lets anything observing this binding's properties learn that the delivery
        // changed. The rebind is requested only afterwards.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PitchingDelivery pitchingDelivery = this.pitchingDelivery;
        String defaultSpeed = null;
        boolean defaultIsNeedTextColorChange = false;
        String defaultNumber = null;
        String defaultPitch = null;
        int defaultBackGroundResId = 0;
        String defaultResultText = null;
        boolean defaultIsHit = false;
        int resultTextColor = 0;
        int pitchTextColor = 0;
        PitchingDeliveryResult endResult = null;
        PitchingDeliveryPitch pitch = null;
        // Mask 3 covers bit 1 and bit 2. When either is set and the delivery is non-null, both the
        // pitch and the result are read.
        if ((3L & dirtyFlags) != 0L && pitchingDelivery != null) {
            pitch = pitchingDelivery.getPitch();
            endResult = pitchingDelivery.getResult();
        }

        // pitch is still null when the flags were clear or the delivery was null, so in those
        // cases the pitch defaults remain.
        if (pitch != null) {
            defaultSpeed = pitch.getSpeed();
            defaultIsNeedTextColorChange = pitch.isNeedTextColorChange();
            defaultNumber = pitch.getDisplayNumber();
            defaultPitch = pitch.getText();
            defaultBackGroundResId = pitch.getBallBackGroundResourceId();
        }

        // Bits 8 and 4 record which text-color branch applies. They change only this local copy,
        // since the field was already cleared.
        if ((3L & dirtyFlags) != 0L) {
            if (defaultIsNeedTextColorChange) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }
        }

        // A missing result leaves the result text null and defaultIsHit false.
        if (endResult != null) {
            defaultResultText = endResult.getText();
            defaultIsHit = endResult.isHit();
        }

        if ((3L & dirtyFlags) != 0L) {
            if (defaultIsHit) {
                dirtyFlags |= 32L;
            } else {
                dirtyFlags |= 16L;
            }
        }

        // Colors are resolved from resources in both branches, so even a null delivery yields real
        // colors rather than 0. For example, isNeedTextColorChange true with isHit false puts the
        // first resource's color on resultText and the fourth resource's color on pitchText.
        if ((3L & dirtyFlags) != 0L) {
            if (defaultIsNeedTextColorChange) {
                resultTextColor = ViewDataBinding.getColorFromResource(this.resultText, 2131100302);
            } else {
                resultTextColor = ViewDataBinding.getColorFromResource(this.resultText, 2131100299);
            }

            if (defaultIsHit) {
                pitchTextColor = ViewDataBinding.getColorFromResource(this.pitchText, 2131099810);
            } else {
                pitchTextColor = ViewDataBinding.getColorFromResource(this.pitchText, 2131100307);
            }
        }

        // The views are written only when bit 1 or 2 was set, so a pass with neither bit leaves
        // every view as it was.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.speedText, defaultPitch);
            TextViewBindingAdapter.setText(this.resultText, defaultNumber);
            this.resultText.setTextColor(resultTextColor);
            // A background id of 0, which comes from a missing pitch, clears the background.
            this.resultText.setBackgroundResource(defaultBackGroundResId);
            this.pitchText.setTextColor(pitchTextColor);
            TextViewBindingAdapter.setText(this.pitchText, defaultResultText);
            TextViewBindingAdapter.setText(this.numberText, defaultSpeed);
        }
    }
}
