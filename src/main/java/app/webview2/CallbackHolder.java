/*
 * Holds one mutable AdViewCallback, which PageWebViewClient reads when a page finishes or a URL
 * loads.
 */
package app.webview2;

public final class CallbackHolder {
    public AdViewCallback callback;
}
