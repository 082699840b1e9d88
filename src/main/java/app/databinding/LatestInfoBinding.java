/*
 * Declares three text views and two bindable values, a LatestInformation and a label string, for a
 * subclass to bind. The subclass supplies both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation;

public abstract class LatestInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView pitchNumberView;
    @NonNull
    public final TextView resultView;
    @NonNull
    public final TextView labelView;
    @Bindable
    public LatestInformation latestInformation;
    @Bindable
    public String label;
    public LatestInfoBinding(Object _bindingComponent, View _root,
        TextView pitchNumberView, TextView resultView, TextView labelView) {
        // Zero local fields, so nothing here is observed for changes.
        super(_bindingComponent, _root, 0);
        this.pitchNumberView = pitchNumberView;
        this.resultView = resultView;
        this.labelView = labelView;
    }
    public abstract void setLatestInformation(@Nullable LatestInformation latestInformation);
    /**
     * Takes a plain string and permits null. The implementing class decides which view it reaches.
     */
    public abstract void setText(@Nullable String text);
}
