/*
 * Abstract data-binding base for the live game screen. It holds the ad view and a content
 * container from its layout, plus a bindable view model that subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;

public abstract class GameLiveBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NativeAdView adView;

    @Bindable
    protected GameLiveViewModel viewModel;

    public GameLiveBinding(Object o, View root, NativeAdView adView, FrameLayout container) {
        // Declares one observable local field to ViewDataBinding, before the two views are stored.
        super(o, root, 1);
        this.adView = adView;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable GameLiveViewModel viewModel);

    @Nullable
    public GameLiveViewModel getViewModel() {
        return viewModel;
    }
}
