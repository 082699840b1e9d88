/*
 * Abstract base that holds two image views and their two containers for an image ad binding, with
 * the found views passed in by subclasses. The 0 given to ViewDataBinding means no local fields
 * are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout imageContainer;

    @NonNull
    public final FrameLayout frameContainer;

    public ImageLayoutBindingBase(Object component, View view, ImageView leftImage, ImageView rightImage, RelativeLayout imageContainer, FrameLayout frameContainer) {
        super(component, view, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.imageContainer = imageContainer;
        this.frameContainer = frameContainer;
    }
}
