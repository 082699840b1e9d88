/*
 * When run, resumes the controller's WebView timers, reaching the WebView through the adapter's
 * host. The host's webView must be set by then.
 */
package app.login.web;

/**
 * ログインWebViewのタイマーを再開する
 */
public final class ResumeTimersTask implements Runnable {    

    public final LayoutListenerAdapter listener;

    public ResumeTimersTask(final LayoutListenerAdapter listenerAdapter) {
        this.listener = listenerAdapter;
    }

    @Override
    public final void run() {
        this.listener.host.webView.resumeTimers();
    }
}
