/*
 * Declares the game detail layout's views as final fields, plus one bindable GameDetailParam.
 * ActivityVideoPlayerBindingImpl builds it from a 22-slot bindings array, casting each slot into
 * the constructor. Its executeBindings reads gameDetail and writes the live channel name into
 * statusText. The views are fixed after construction, while gameDetail changes through
 * setGameDetail.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerView;

/**
 * Abstract binding for the game detail screen. Subclasses supply the views and implement
 * setGameDetail.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final VideoPlayerView videoPlayer;
    @NonNull
    public final LinearLayout scoreLayout;
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * Unlike the view fields, this one is mutable. The subclass's setGameDetail assigns it, sets
     * dirty bit 0x1 and requests a rebind, so writing the field directly schedules no update.
     */
    @Bindable
    public GameDetailParam gameDetail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CommonWebView webView;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * This is the only view any binding expression writes. It gets gameDetail.live.channelName, or
     * null when gameDetail or its live is null.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView footerText;

    /**
     * Views are matched by position, not by name. Two parameters of the same type, such as
     * titleText and statusText, swap silently if passed in the wrong order.
     */
    public ActivityVideoPlayerBinding(Object _bindingComponent, View _root, LinearLayout loadingLayout,
                                 ImageView logoView, VideoPlayerView videoPlayer,
                                 LinearLayout scoreLayout, LinearLayout detailLayout,
                                 TextView titleText, CommonWebView webView,
                                 LinearLayout contentLayout, TextView statusText,
                                 SwipeRefreshLayout refreshLayout, TextView footerText) {
        // 0 local fields: nothing here is observed, so new data arrives only through
        // setGameDetail.
        super(_bindingComponent, _root, 0);
        this.loadingLayout = loadingLayout;
        this.logoView = logoView;
        this.videoPlayer = videoPlayer;
        this.scoreLayout = scoreLayout;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.webView = webView;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
    }

    /**
     * Accepts null. gameDetail is null until this is called.
     */
    public abstract void setGameDetail(@Nullable GameDetailParam gameDetail);

}
