/*
 * Forwards load progress to the host's message handler. It sends message 2 when progress reaches
 * 100 and message 1 for any lower value, so during a load the handler receives 1 many times.
 */
package app.login.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final AuthFlowController host;

    public ProgressWebChromeClient(final AuthFlowController host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        if (newProgress == 100) {
            // ロード完了
            this.host.messageHandler.sendMessage(this.host.messageHandler.obtainMessage(2));
        } else {
            // ロード中
            this.host.messageHandler.sendMessage(this.host.messageHandler.obtainMessage(1));
        }
    }
}
