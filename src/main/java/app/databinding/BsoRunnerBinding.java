/*
 * Declares the ball, out, strike and runner ImageViews and the bindable Bso and Runner values for
 * the count display. BsoRunnerBindingImpl implements the abstract setters to store a value and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Bso;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner;

/**
 * 文字速報のBSO表示バインダー
 */
public abstract class BsoRunnerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ballImage;
    @NonNull
    public final ImageView outImage;
    @NonNull
    public final ImageView strikeImage;
    @NonNull
    public final ImageView runnerImage;
    @Bindable
    public Runner mRunner;
    @Bindable
    public Bso mBso;

    /**
     * Passes 0 observed fields, so changes inside a Bso or Runner are not tracked, and the images
     * change only after a setter call.
     */
    public BsoRunnerBinding(Object bindingComponent, View root, ImageView ballImage, ImageView outImage, ImageView strikeImage, ImageView runnerImage) {
        super(bindingComponent, root, 0);
        this.ballImage = ballImage;
        this.outImage = outImage;
        this.strikeImage = strikeImage;
        this.runnerImage = runnerImage;
    }

    public abstract void setRunner(@Nullable Runner item);

    public abstract void setBso(@Nullable Bso item);
}
