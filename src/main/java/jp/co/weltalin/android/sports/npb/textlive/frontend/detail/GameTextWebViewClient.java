/*
 * A detail WebView client that, once a page has loaded, scrolls it to an inning the fragment has
 * queued.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;

public final class GameTextWebViewClient extends DetailWebViewClient {
    public final GameTextFragment fragment;

    public GameTextWebViewClient(final GameTextFragment fragment, final CommonWebView commonWebView, final TextView textView, final View view) {
        super(commonWebView, textView, view);
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(final WebView view, final String s) {
        super.onPageFinished(view, s);
        // Runs only when the fragment still has a WebView and a non-empty inningTb is queued.
        if (this.fragment.webView != null && this.fragment.inningTb.length() > 0) {
            final String inningTb = this.fragment.inningTb;
            final CommonWebView webView = this.fragment.webView;
            if (webView != null) {
                // The script checks every 250 ms for scrollToInningSection, calls it once it
                // exists, and gives up after 200 tries, about 50 seconds.
                webView.loadUrl("javascript:(function() {     var count = 0;     var id = setInterval(function() {         count++;        if(typeof scrollToInningSection === 'function') {             scrollToInningSection((" + inningTb + "));             clearInterval(id);        }         if (count > 200) {             clearInterval(id);        }    }, 250);})()");
            }
            // Clearing the queued inning means the scroll is injected for one page load only.
            this.fragment.inningTb = "";
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        // Dropping the fragment's WebView makes later onPageFinished calls skip the scroll.
        this.fragment.webView = null;
    }
}
