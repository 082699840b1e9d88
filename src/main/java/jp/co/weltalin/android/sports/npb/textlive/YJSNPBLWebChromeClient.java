/*
 * Handles full-screen custom views, such as video, for YJSNPBLWebViewActivity by keeping the view
 * and its callback in the activity's fields. At most one custom view is kept. A second show
 * request is answered by hiding and releasing the current one instead of showing the new view.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.view.View;
import android.webkit.WebChromeClient;

public final class YJSNPBLWebChromeClient extends WebChromeClient {

    public final YJSNPBLWebViewActivity activity;

    public YJSNPBLWebChromeClient(YJSNPBLWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // When a custom view is already shown, the new view is refused through its callback and
        // the existing one is torn down.
        if (this.activity.customView != null) {
            callback.onCustomViewHidden();
            this.activity.hideCustomView();
            return;
        }
        YJSNPBLWebViewActivity yJSNPBLWebViewActivity = this.activity;
        // Both fields are stored before showVideo so that a later hideCustomView can find the view
        // and its callback.
        yJSNPBLWebViewActivity.customView = view;
        yJSNPBLWebViewActivity.customViewCallback = callback;
        yJSNPBLWebViewActivity.showVideo(view);
        super.onShowCustomView(view, callback);
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        // Ignores hide requests when nothing is shown, so the activity's hideCustomView runs only
        // with a stored view.
        if (this.activity.customView == null) {
            return;
        }
        this.activity.hideCustomView();
    }
}
