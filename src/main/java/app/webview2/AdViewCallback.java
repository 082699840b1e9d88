package app.webview2;

/**
 * Callback a banner's web view reports its page events to; see PageWebViewClient.
 */
public interface AdViewCallback {
}
