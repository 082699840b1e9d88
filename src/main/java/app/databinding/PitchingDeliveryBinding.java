/*
 * An abstract binding for one pitch row, with four text views and a bindable PitchingDelivery. The
 * views arrive through the constructor. The model is written only by the abstract setter and read
 * back through the getter. inflate builds the layout through DataBindingUtil with the default
 * component, using the caller's parent and attach choice.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDelivery;

public abstract class PitchingDeliveryBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView pitchText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView speedText;
    /**
     * The field is protected, so outside code reads it through getPitchingDelivery and a subclass
     * writes it in setPitchingDelivery.
     */
    @Bindable
    protected PitchingDelivery pitchingDelivery;

    static {
        DEFAULT_STATE = 0;
    }

    public PitchingDeliveryBinding(Object _bindingComponent, View _root, TextView speedText, TextView resultText, TextView pitchText, TextView numberText) {
        super(_bindingComponent, _root, 0);
        this.speedText = speedText;
        this.resultText = resultText;
        this.pitchText = pitchText;
        this.numberText = numberText;
    }

    public abstract void setPitchingDelivery(@Nullable PitchingDelivery pitchingDelivery);

    @NonNull
    public static PitchingDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params, and the caller adds the
        // returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_pitched_data_ball, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PitchingDelivery getPitchingDelivery() {
        // Returns null until a delivery has been set.
        return pitchingDelivery;
    }
}
