/*
 * Declares the three views of an ad icon overlay layout for a generated subclass to fill: a
 * container, an icon image and an overlay mark.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public abstract class AdIconOverlayBinding extends ViewDataBinding
{

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final YJIIconOverlayView adIMark;

    /**
     * Arguments arrive as overlay, image, container, the reverse of the field order, so keep that
     * order when calling.
     */
    public AdIconOverlayBinding(Object obj, View view, YJIIconOverlayView yjiiconoverlayview, ImageView imageview, ConstraintLayout constraintlayout)
    {
        super(obj, view, 0);
        adIMark = yjiiconoverlayview;
        iconImage = imageview;
        container = constraintlayout;
    }
}
