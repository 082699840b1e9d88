/*
 * Handles a tap on the error panel's back link. It disables the view for one second and ends the
 * login as a failure with "network_error".
 */
package app.login.web;

import android.os.Handler;
import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final AuthFlowController host;

    public RetryClickListener(final AuthFlowController host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        v.setEnabled(false);
        // 連打対策でイベントから1秒だけ無効化
        final Runnable executable = new EnableViewTask(v);
        final long DELAY_MILLIS = 1000;
        // new Handler() needs the current thread to have a Looper, such as the main thread.
        new Handler().postDelayed(executable, DELAY_MILLIS);
        // Tapping again after the view is re-enabled calls finish again. The listener is null by
        // then, so nothing further is reported.
        this.host.finish("network_error");
    }
}
