/*
 * Holds the views of an ad row with an icon overlay: the overlay mark, the image, its constraint
 * layout and two text views. The constructor stores each argument in the field at the same
 * position and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public abstract class IconOverlayBaseBinding extends ViewDataBinding {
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

    public IconOverlayBaseBinding(Object _bindingComponent, View _root
        , YJIIconOverlayView container
        , ImageView iconView
        , ConstraintLayout layoutContainer
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        // Parameter names differ from the field names, so the pairing is by position: for example,
        // container becomes adIMark and titleText becomes infeedViewAdTitle.
        this.adIMark = container;
        this.infeedViewAdImage = iconView;
        this.infeedViewAdLayout = layoutContainer;
        this.infeedViewAdPrincipal = subtitleText;
        this.infeedViewAdTitle = titleText;
    }
}
