/*
 * Implements the layout's a_2 interface and keeps the flow controller, so tasks built from it can
 * reach the WebView.
 */
package app.login.web;

import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;

public final class LayoutListenerAdapter implements LinearLayoutWithListener.a_2 {

    public final AuthFlowController host;

    public LayoutListenerAdapter(final AuthFlowController authFlowController) {
        this.host = authFlowController;
    }
}
