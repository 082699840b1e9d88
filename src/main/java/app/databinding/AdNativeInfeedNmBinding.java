/*
 * Holds the five views of the ad_native_infeed_nm layout as final fields and inflates that layout
 * through DataBindingUtil. AdNativeInfeedNmBindingImpl supplies the views through the constructor
 * and binds no data, so callers reach the ad's image, texts and mark through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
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
public abstract class AdNativeInfeedNmBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final YJIIconOverlayView adIMark;
    @NonNull
    public final ImageView infeedViewAdImage;
    @NonNull
    public final ConstraintLayout infeedViewAdLayout;
    @NonNull
    public final TextView infeedViewAdPrincipal;
    @NonNull
    public final TextView infeedViewAdTitle;

    /**
     * The mapping is by position and the names differ: primaryText becomes infeedViewAdPrincipal
     * and secondaryText becomes infeedViewAdTitle.
     */
    public AdNativeInfeedNmBinding(Object _bindingComponent, View _root, YJIIconOverlayView overlay, ImageView icon,
            ConstraintLayout layout, TextView primaryText, TextView secondaryText) {
        // The 0 tells ViewDataBinding that there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.adIMark = overlay;
        this.infeedViewAdImage = icon;
        this.infeedViewAdLayout = layout;
        this.infeedViewAdPrincipal = primaryText;
        this.infeedViewAdTitle = secondaryText;
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add getRoot() to a view
     * group itself. The generic result is cast to this type, so the layout must map to a subclass
     * of it.
     */
    @NonNull
    public static AdNativeInfeedNmBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.ad_native_infeed_nm, null, false, DataBindingUtil.getDefaultComponent());
    }
}
