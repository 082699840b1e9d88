/*
 * Base WebViewClient that keeps same-host navigation inside the given WebView and toggles the
 * progress, error and content views around each page load. onPageStarted clears hasError and shows
 * the progress and content views. Either onReceivedError overload sets hasError. onPageFinished
 * then swaps in the error view if an http(s) page failed. URL decisions go through
 * shouldOverrideUrlLoading, isExternalUrl and isSameHost, and subclasses can override the last
 * two.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView

open class CommonWebViewClient(
    private val webView: WebView?,
    private val errorView: View?,
    private val progressView: View?
) : WebViewClient() {
    /**
     * Set by the error callbacks, cleared in onPageStarted and read in onPageFinished, so it only
     * covers the load in progress.
     */
    @JvmField
    protected var hasError = false

    init {
        webView?.setOnTouchListener(FocusOnTouchListener())
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures count, so a broken image or script does not replace the page
        // with the error view.
        if (request != null && request.isForMainFrame) {
            hasError = true
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        hasError = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val isExternal = isExternalUrl(view, url)

        // A same-host valid URL is loaded again in this view with the edge header, and true
        // cancels the WebView's own load. An external URL also returns true, so this view never
        // loads it. A same-host but invalid URL returns false, and the WebView loads it normally.
        if (!isExternal &&
            URLUtil.isValidUrl(url) && view != null
        ) {
            val header = CommonWebView.getEdgeHeader()
            view.loadUrl(url, header)
            return true
        }
        return isExternal
    }

    open fun isExternalUrl(view: WebView?, targetUrl: String?): Boolean {
        return if (view == null) {
            true
        } else !isSameHost(view, targetUrl)
    }

    open fun isSameHost(view: WebView, targetUrl: String?): Boolean {
        // クリックされた場合は同一判定を行わない
        if (view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
            return false
        }

        // 移動先が外部ドメインだったら別窓で開く
        val currentUrl = view.url
        // With no current page yet, any target counts as same host and stays inside the view.
        if (currentUrl.isNullOrEmpty()) {
            return true
        }
        val currentUri = Uri.parse(view.url)
        val targetUri = Uri.parse(targetUrl)
        return currentUri == null || targetUri == null || currentUri.host == targetUri.host
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressView?.visibility = View.GONE
        // Non-http(s) URLs such as about:blank or data: only hide the progress view and never show
        // the error view.
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            return
        }

        if (hasError) {
            errorView?.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressView?.visibility = View.VISIBLE
        hasError = false
        errorView?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
    }
}
