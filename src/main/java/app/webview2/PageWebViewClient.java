package app.webview2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.sdk.view.AdEventListener;
import ads.sdk.core.AdLogger;
import app.banner.BannerAdView;
import app.banner.BannerViewCallback;

/**
 * 読み込み終了とURL遷移をリスナーへ通知するWebViewClient.
 */
public final class PageWebViewClient extends WebViewClient {

    /**
     * Read on every page event. It starts from the holder given at construction, so a callback set
     * on that holder later still takes effect.
     */
    public final CallbackHolder holder;

    /**
     * constructor.
     *
     * @param holder コールバックバインダー.
     */
    public PageWebViewClient(final CallbackHolder holder) {
        this.holder = holder;
    }

    /**
     * 読み込み終了時のコールバック.
     *
     * @param view ビュー.
     * @param url URL.
     */
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The base call runs first. The listener is told only when a callback is bound and its
        // banner has a listener; otherwise the finish is dropped.
        super.onPageFinished(view, url);

        AdViewCallback c = holder.callback;
        if (c != null) {
            // The bound callback must be a BannerViewCallback. Any other
            // AdViewCallback type throws ClassCastException here.
            BannerAdView adView = ((BannerViewCallback) c).bannerAdView;
            AdEventListener listener = adView.listener;
            if (listener != null) {
                listener.onViewReady((ads.sdk.view.BannerAdView) adView);
            }
        }
    }

    /**
     * SSLエラー発生時の処理.
     *
     * @param view ビュー.
     * @param handler ハンドラ.
     * @param error エラー.
     */
    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        AdLogger.log("Error occurred at WebView : " + error.toString());
        // Any certificate error cancels the load, and the page is not shown.
        handler.cancel();
    }

    /**
     * URL読み込みをリスナーへ通知し、WebViewでは読み込まない.
     *
     * @param view ビュー.
     * @param url  URL.
     * @return 常にtrue.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        AdViewCallback c = holder.callback;
        if (c != null) {
            BannerAdView adView = ((BannerViewCallback) c).bannerAdView;
            if (adView.listener != null) {
                // 独自スキームをhttp(s)に置き換える
                String loadUrl = url.matches("^ydninfos://.*$") || url.matches("^ydninfo://.*$")
                        ? url.replace("ydninfos://", "https://").replace("ydninfo://", "http://") : url;
                AdEventListener listener = adView.listener;
                listener.onMessage(loadUrl);
            }
        }

        // Always true, so the WebView never navigates by itself, even when no callback or listener
        // is bound.
        return true;
    }
}
