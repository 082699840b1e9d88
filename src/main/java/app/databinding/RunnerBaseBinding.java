/*
 * Declares the binding for a base-runner row: three text views, two image views and a bindable
 * runner. The constructor stores the views and observes no fields. setRunner is left to the
 * concrete binding, which decides how the runner fills these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner;

public abstract class RunnerBaseBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores a runner here.
     */
    @Bindable
    public Runner mRunner;

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final ImageView groundImage;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final AppCompatTextView thirdText;

    public RunnerBaseBinding(Object _bindingComponent, View _root
        , AppCompatTextView firstText
        , ImageView groundImage
        , AppCompatTextView secondText
        , ImageView thirdImage
        , AppCompatTextView thirdText
    ) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.groundImage = groundImage;
        this.secondText = secondText;
        this.thirdImage = thirdImage;
        this.thirdText = thirdText;
    }

    /**
     * Subclasses store the runner and request a rebind, as RunnerItemBinding does.
     */
    public abstract void setRunner(@Nullable Runner runner);
}
