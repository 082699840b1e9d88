package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

/**
 * Holds the views of one layout. Each field is set once in the constructor and never reassigned.
 */
public abstract class IconOverlayBinding4 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final YJIIconOverlayView overlay;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public IconOverlayBinding4(Object _bindingComponent, View _root, YJIIconOverlayView overlay, ImageView icon,
            ConstraintLayout layout, TextView primaryText, TextView secondaryText) {
        // The 0 tells ViewDataBinding that there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.overlay = overlay;
        this.icon = icon;
        this.layout = layout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
