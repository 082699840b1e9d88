package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;
import android.webkit.WebView;

import events.UrlHolder;
import org.greenrobot.eventbus.EventBus;
import jp.co.weltalin.android.sports.npb.textlive.CommonWebViewClient;

/**
 * A WebView client that keeps same-host URLs inside the WebView and sends other URLs out on the
 * event bus.
 */
public class DetailWebViewClient extends CommonWebViewClient {
    public DetailWebViewClient(final WebView webView, final View view, final View view2) {
        super(webView, view, view2);
    }

    @Override
    public final boolean isExternalUrl(final WebView webView, final String s) {
        // A null WebView counts as external without posting; a same-host URL returns false; any
        // other URL posts a UrlHolder and returns true.
        boolean b = true;
        if (webView == null) {
            b = true;
        }
        else if (this.isSameHost(webView, s)) {
            b = false;
        }
        else {
            EventBus.getDefault().post(new UrlHolder(s));
        }
        return b;
    }
}
