/*
 * Holds the ad mark, the three text views and their ConstraintLayout container as final fields for
 * the text ad layouts. Subclasses such as AdNativeTextNmBinding pass the views to the protected
 * constructor. The static inflate always builds ad_native_text_nm.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

/**
 * Base of the text ad layouts (ad_native_text, ad_native_text_nm): the ad mark, three texts and their container.
 */
public abstract class AdNativeViewInnerBinding extends ViewDataBinding {
    @NonNull
    public final YJIIconOverlayView adIMark;
    @NonNull
    public final TextView textViewAdDescription;
    @NonNull
    public final TextView textViewAdDisplayUrl;
    @NonNull
    public final ConstraintLayout textViewAdLayout;
    @NonNull
    public final TextView textViewAdTitle;

    /**
     * Protected, so only subclasses create it. AdNativeTextNmBinding forwards its seven arguments
     * in this same order, so reordering these parameters reassigns its views.
     */
    protected AdNativeViewInnerBinding(Object bindingComponent, View root, YJIIconOverlayView adIMark,
            TextView textViewAdDescription, TextView textViewAdDisplayUrl, ConstraintLayout textViewAdLayout,
            TextView textViewAdTitle) {
        super(bindingComponent, root, 0);
        this.adIMark = adIMark;
        this.textViewAdDescription = textViewAdDescription;
        this.textViewAdDisplayUrl = textViewAdDisplayUrl;
        this.textViewAdLayout = textViewAdLayout;
        this.textViewAdTitle = textViewAdTitle;
    }

    /**
     * Returns the binding that DataBindingUtil maps to ad_native_text_nm, not attached to any
     * parent, so the caller adds getRoot() to a view group.
     */
    @NonNull
    public static AdNativeViewInnerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.ad_native_text_nm, null, false, DataBindingUtil.getDefaultComponent());
    }
}
