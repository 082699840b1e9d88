/*
 * Abstract base for a web ad screen binding that holds an ad view, a container, a title text, an
 * included FrameBaseBinding, a web view and an overlay frame, all supplied by the subclass. The 1
 * passed to ViewDataBinding reserves one observed local field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;

public abstract class WebAdBinding extends ViewDataBinding {

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titleText;

    /**
     * The include is kept as its binding object rather than a view, so callers reach its views
     * through it.
     */
    @NonNull
    public final FrameBaseBinding menuInclude;

    @NonNull
    public final CommonWebView webView;

    @NonNull
    public final FrameLayout overlayFrame;

    public WebAdBinding(Object component, View view, NativeAdView adView, RelativeLayout container, TextView titleText, FrameBaseBinding menuInclude, CommonWebView webView, FrameLayout overlayFrame) {
        super(component, view, 1);
        this.adView = adView;
        this.container = container;
        this.titleText = titleText;
        this.menuInclude = menuInclude;
        this.webView = webView;
        this.overlayFrame = overlayFrame;
    }

}
