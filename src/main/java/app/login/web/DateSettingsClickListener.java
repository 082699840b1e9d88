/*
 * Handles a tap on the date-error button. It disables the button for one second and opens the
 * system date settings through the host's activity.
 */
package app.login.web;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

public final class DateSettingsClickListener implements View.OnClickListener {

    public final AuthFlowController host;

    public DateSettingsClickListener(final AuthFlowController host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        v.setEnabled(false);
        // 連打対策でイベントから1秒だけ無効化
        final Runnable executable = new EnableViewTask(v);
        final long DELAY_MILLIS = 1000;
        // new Handler() binds to the current thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(executable, DELAY_MILLIS);

        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_DATE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // host.activity must be non-null; it is null once finish has run.
        this.host.activity.startActivity(intent);
    }
}
