/*
 * Decides which URLs the top WebView keeps and which it hands off as link clicks. URLs on the same
 * host, plus the not-found error page, stay in the view. Any other non-empty URL is posted as a
 * link click on the default EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import android.webkit.WebView
import app.click.UrlOpener
import jp.co.weltalin.android.sports.npb.textlive.CommonWebViewClient
import org.greenrobot.eventbus.EventBus

class TopWebViewClient(webView: WebView, errorView: View,
                       progressView: View) : CommonWebViewClient(webView, errorView, progressView){
    override fun isExternalUrl(view: WebView?, url: String?): Boolean {
        // A null view counts as external and posts nothing.
        if (view == null) {
            return true
        }
        if (isSameHost(view, url)) {
            // 外部リンク URL ではない
            return false
        }
        // Null or empty URLs are still reported as external but produce no event.
        if (!url.isNullOrEmpty()) {
            UrlOpener.postLinkClick(url, EventBus.getDefault())
        }
        return true
    }

    // the not-found error page counts as the same host
    override fun isSameHost(view: WebView, url: String?): Boolean {
        // Only these two exact strings match, so a query string or trailing slash falls through to
        // the superclass check.
        if ((url == "https://news-portal.example/error/notfound" || url == "http://news-portal.example/error/notfound")) {
            return true
        } else {
            return super.isSameHost(view, url)
        }
    }

}
