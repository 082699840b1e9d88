/*
 * Extends the detail WebView client to control an extra view by page outcome. The view is shown
 * when a page finishes without an error recorded. It is hidden on load errors and on a main-frame
 * 404. A 404 also hides the WebView and sets the inherited hasError flag, so later page finishes
 * keep the extra view hidden.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;

public final class ErrorWebViewClient extends DetailWebViewClient {
    public final View errorView2;

    public ErrorWebViewClient(final CommonWebView commonWebView, final View view, final View view2, final View errorView2) {
        super(commonWebView, view, view2);
        this.errorView2 = errorView2;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        // hasError is set only by the 404 branch below; this class never clears it.
        if (!this.hasError) {
            this.errorView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        // The legacy error callback hides the view for any error, since it gives no way to tell
        // the main frame from a subresource.
        this.errorView2.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Only a 404 on the main document counts; 404s on images or scripts, and other status
        // codes, change nothing here.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame() && webResourceResponse != null && webResourceResponse.getStatusCode() == 404) {
            this.errorView2.setVisibility(View.GONE);
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            this.hasError = true;
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Subresource failures are ignored, so one broken asset does not hide the view.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            this.errorView2.setVisibility(View.GONE);
        }
    }
}
